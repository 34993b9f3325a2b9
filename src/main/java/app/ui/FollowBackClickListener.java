/*
 * Click handler that sends a back press to the follow list fragment's activity. requireActivity
 * throws if the fragment is no longer attached.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;

public final class FollowBackClickListener implements View.OnClickListener {
    public final FollowListFragment fragment;

    public FollowBackClickListener(FollowListFragment followListFragment) {
        fragment = followListFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
