/*
 * On click, returns the sign-up activity's login pager to its first page. This only happens when
 * the fragment is attached to an activity whose binding and pagerAdapter are both set.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class FirstPageClickListener implements View.OnClickListener {
    public final ForgotPasswordDoneFragment fragment;

    public FirstPageClickListener(final ForgotPasswordDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            // The cast assumes the host is a SignUpActivity; any other activity type throws
            // ClassCastException.
            SignUpActivity activity = (SignUpActivity)fragment.getActivity();
            if (activity.binding != null && activity.pagerAdapter != null) {
                activity.binding.loginPager.setCurrentItem(0);
            }
        }
    }
}
