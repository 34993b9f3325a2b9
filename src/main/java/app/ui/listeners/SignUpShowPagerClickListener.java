/*
 * Makes the second pager visible and moves it with a smooth scroll to index 1, its second page;
 * the first pager is left untouched.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpShowPagerClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpShowPagerClickListener(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.binding.secondPager.setVisibility(View.VISIBLE);
        activity.binding.secondPager.setCurrentItem(1, true);
    }
}
