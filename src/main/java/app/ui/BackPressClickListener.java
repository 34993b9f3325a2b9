/*
 * Moves the sign-in activity's pager when back is pressed on the password reset page. The activity
 * is reached through the fragment, so nothing happens once the fragment has no activity.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

/**
 * Back on the password reset page: the sign-in pager returns to the sign-in form.
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public BackPressClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            SignUpActivity activity = (SignUpActivity) fragment.getActivity();
            if (activity.binding != null) {
                // Scrolls back to page 1 with animation; ForgotPasswordClickListener moves the
                // same pager forward to page 2.
                activity.binding.loginPager.setCurrentItem(1, true);
            }
        }
    }
}
