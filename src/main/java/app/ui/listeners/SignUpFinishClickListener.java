/*
 * Closes the sign-up screen on tap, but only when both pagers are INVISIBLE; while either pager is
 * VISIBLE or GONE, the tap does nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpFinishClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpFinishClickListener(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.binding.secondPager.getVisibility() == View.INVISIBLE && activity.binding.firstPager.getVisibility() == View.INVISIBLE) {
            activity.finish();
        }
    }
}
