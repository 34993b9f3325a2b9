/*
 * Keeps the discover screen's two-tab header in step with its ViewPager2. When a page is selected,
 * it slides the tab indicator under the matching tab, darkens that tab's label, greys the other
 * one and logs a tab-switch event. The scroll callbacks are left empty, so only the final
 * selection moves the indicator and nothing follows a drag.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;
import app.util.FragmentUtils;

public final class DiscoverPageCallback extends ViewPager2.OnPageChangeCallback {

    public final DiscoverFragment fragment;

    public DiscoverPageCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Each tab spans half of the screen width minus the horizontal padding on both sides. For
        // example, a 1080 px screen with 40 px padding gives (1080 - 80) / 2 = 500 px.
        int itemWidth = (FragmentUtils.getScreenWidth()
                - fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_tab_horizontal_padding) * 2) / 2;

        // This is the left margin that centres the indicator bar inside the first tab. With the
        // numbers above and a 100 px bar, (500 - 100) / 2 = 200 px, and the second tab uses 200 +
        // 500 = 700 px.
        int initialLoc = ((FragmentUtils.getScreenWidth()
                - fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_tab_horizontal_padding) * 2)
                / 2 - fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.search_tab_bar_width)) / 2;

        // For layout, any position other than 0 counts as the second tab, while the logging below
        // handles only positions 0 and 1.
        if (pos == 0) {
            FragmentUtils.setLeftMargin(fragment.binding.tabIndicator, initialLoc);

            fragment.binding.accountsTabText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.c_111111));
            fragment.binding.tagsTabText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.c_bbbbbb));
        } else {
            FragmentUtils.setLeftMargin(fragment.binding.tabIndicator, initialLoc + itemWidth);

            fragment.binding.tagsTabText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.c_111111));
            fragment.binding.accountsTabText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.c_bbbbbb));
        }

        if (pos == 0) {
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("switch_tab_search_accounts");
        } else if (pos == 1) {
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("switch_tab_search_tags");
        }
    }

}
