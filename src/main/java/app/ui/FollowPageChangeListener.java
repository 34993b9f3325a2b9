/*
 * Moves the tab indicator and recolors the two tab labels when the pager page changes. Page 0
 * highlights the first tab, and any other position highlights the second. The scroll callbacks are
 * empty, so the indicator jumps to its place rather than following a drag.
 */
package app.ui;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.ContextCompat;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;
import app.util.FragmentUtils;

public final class FollowPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FollowListFragment fragment;

    public FollowPageChangeListener(FollowListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        FollowListFragment fragment = this.fragment;
        // each tab takes half of the screen width without the horizontal paddings
        int tabWidth = (FragmentUtils.getScreenWidth()
                - fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.follow_list_tab_horizontal_padding) * 2) / 2;
        // offset that centers the indicator bar under the first tab
        int left = ((FragmentUtils.getScreenWidth()
                - fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.follow_list_tab_horizontal_padding) * 2) / 2
                - fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.follow_list_tab_bar_width)) / 2;

        // Example: with a screen width of 1080, a padding of 40 and a bar width of 60, tabWidth is
        // (1080-80)/2 = 500 and left is (500-60)/2 = 220. Page 0 then gets a margin of 220 and any
        // other page a margin of 720.
        if (position == 0) {
            int pos = left;
            FragmentUtils.setLeftMargin(fragment.binding.tabIndicator, pos);

            fragment.binding.firstTabText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_111111));
            fragment.binding.secondTabText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_bbbbbb));
        } else {
            // Adding one tab width moves the centered bar under the second tab.
            int newPosition = left + tabWidth;
            int pos = newPosition;
            FragmentUtils.setLeftMargin(fragment.binding.tabIndicator, pos);

            fragment.binding.secondTabText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_111111));
            fragment.binding.firstTabText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_bbbbbb));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
    }
}
