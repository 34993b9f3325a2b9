/*
 * Click handler that moves the follow list fragment's ViewPager2 to page 0 using setCurrentItem's
 * default smooth scroll. The fragment's binding must still be set when it runs.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;

public final class FollowTabClickListener implements View.OnClickListener {
    public final FollowListFragment fragment;

    public FollowTabClickListener(FollowListFragment followListFragment) {
        fragment = followListFragment;
    }

    @Override
    public final void onClick(View v) {
        ViewPager2 pager = fragment.binding.viewPager;
        pager.setCurrentItem(0);
    }
}
