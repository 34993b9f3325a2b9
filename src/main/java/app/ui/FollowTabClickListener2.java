/*
 * On click, switches the FollowListFragment's view pager to the page at index 1, the second page,
 * using ViewPager2's default smooth scroll.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;

public final class FollowTabClickListener2 implements View.OnClickListener {
    public final FollowListFragment fragment;

    public FollowTabClickListener2(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.binding.viewPager.setCurrentItem(1);
    }
}
