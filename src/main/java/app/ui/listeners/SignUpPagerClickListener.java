/*
 * Makes the first pager visible and moves it with a smooth scroll to index 1, its second page; the
 * second pager is left untouched.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpPagerClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpPagerClickListener(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.binding.firstPager.setVisibility(View.VISIBLE);
        activity.binding.firstPager.setCurrentItem(1, true);
    }
}
