package app.ui;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import app.support.AppUtils;

import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

/**
 * Page change listener for the home tab pager.
 *
 * On page selection it highlights the following or trending tab for logged-in users,
 * shows the header and saves the page index to SharedPreferences. Other callbacks are no-ops.
 */
public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        HomeFragment f = fragment;

        // The tab highlight is only changed for logged-in users, and only positions 0 and 1 map to
        // a tab.
        if (AppUtils.isLoggedInUser(f.requireContext())) {
            if (position == 0) {
                f.showFollowingTab();
            } else if (position == 1) {
                f.showTrendingTab();
            }
        }
        // The header is shown on every page change, whether or not the user is logged in.
        f.setHeaderVisible(true);
        // Mode 0 is MODE_PRIVATE. The index is saved for every user, and apply() writes it in the
        // background without blocking the page change.
        SharedPreferences.Editor editor = f.requireContext().getSharedPreferences("lf_athens_shared_preferences_tag", 0).edit();
        editor.putInt("lf_athens_home_page_tag", position);
        editor.apply();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // no-op
    }
}
