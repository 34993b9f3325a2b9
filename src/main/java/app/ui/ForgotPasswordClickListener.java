package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

/**
 * "Forgot password" on the sign-in form: the sign-in pager moves on to the password reset page.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public ForgotPasswordClickListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            SignUpActivity activity = (SignUpActivity) fragment.getActivity();
            if (activity.binding != null && activity.loginPagerAdapter != null) {
                activity.binding.loginPager.setCurrentItem(2, true);
            }
        }
    }
}
