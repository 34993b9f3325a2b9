/*
 * Sends the sign-up flow's pager back to its first page when clicked from
 * ForgotPasswordDoneFragment.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;


import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpBackClickListener implements View.OnClickListener {
    public final ForgotPasswordDoneFragment fragment;

    public SignUpBackClickListener(ForgotPasswordDoneFragment forgotPasswordDoneFragment) {
        this.fragment = forgotPasswordDoneFragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens if the fragment has no activity, or if the activity has no binding or
        // pager adapter yet. The activity is cast to SignUpActivity without a check.
        if (this.fragment.getActivity() != null) {
            SignUpActivity signUpActivity = (SignUpActivity) this.fragment.getActivity();
            SignUpActivity.Binding followProfileBinding = signUpActivity.binding;
            if (followProfileBinding == null || signUpActivity.pagerAdapter == null) {
                return;
            }
            followProfileBinding.loginPager.setCurrentItem(0);
        }
    }
}
