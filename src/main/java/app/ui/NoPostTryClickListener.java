package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

/**
 * The try button of an empty profile grid, shown on one's own profile only: a guest is sent to
 * sign up, a member gets the templates dialog to make a first post.
 */
public final class NoPostTryClickListener implements View.OnClickListener {
    public final ProfileFeedFragment fragment;

    public NoPostTryClickListener(ProfileFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity == null || fragment.user == null) {
            return;
        }
        if (fragment.user.isGuest()) {
            Intent intent = new Intent(activity, SignUpActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        } else if (activity instanceof MainActivity) {
            new TemplatesDialog((MainActivity) activity).show();
        }
    }
}
