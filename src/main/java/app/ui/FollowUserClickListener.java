/*
 * Click handler that opens FollowUserActivity from the HomeRecommendUserMoreFragment's activity,
 * expects a result under request code 9, and uses a slide-up entry animation.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;

public final class FollowUserClickListener implements View.OnClickListener {
  public final HomeRecommendUserMoreFragment fragment;

  public FollowUserClickListener(HomeRecommendUserMoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int index = HomeRecommendUserMoreFragment.INDEX;
    HomeRecommendUserMoreFragment fragment = this.fragment;
    // Without an attached activity there is no context for the intent, so the tap is ignored.
    if (fragment.getActivity() == null) {
      return;
    }
    Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FollowUserActivity.class);
    intent.putExtra("clear task when finish tag", false);
    fragment.getActivity().startActivityForResult(intent, 9);
    // The transition override comes after the start call so that it applies to this launch.
    fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
  }
}
