/*
 * Updates the profile's two-tab header when the pager selects a page. Page 0 highlights the images
 * tab and page 1 the tagged tab, each time setting the indicator width, swapping the two text
 * colors and logging a tab-switch event through ComponentHolder. Other indices and the scroll
 * callbacks do nothing.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.support.ComponentHolder;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileTabPageListener extends ViewPager2.OnPageChangeCallback {
    public final ProfileFragment fragment;

    public ProfileTabPageListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        ProfileFragment profileFragment = this.fragment;
        // Page 0 passes 0 to setIndicatorWidth and colors the images text c_111111 and the tagged
        // text c_c_8_cacc; page 1 swaps those colors.
        if (i == 0) {
            FragmentUtils.setIndicatorWidth(profileFragment.binding.tabIndicator, 0);
            profileFragment.binding.imagesTabText.setTextColor(profileFragment.getResources().getColor(R.color.c_111111));
            profileFragment.binding.taggedTabText.setTextColor(profileFragment.getResources().getColor(R.color.c_c_8_cacc));
            ComponentHolder.getInstance(profileFragment.requireContext()).logEvent("switch_tab_user_images");
        } else if (i == 1) {
            // The width is the profile_image_type_width dimension converted to pixels, so it
            // follows the screen density.
            FragmentUtils.setIndicatorWidth(profileFragment.binding.tabIndicator, profileFragment.getResources().getDimensionPixelSize(R.dimen.profile_image_type_width));
            profileFragment.binding.imagesTabText.setTextColor(profileFragment.getResources().getColor(R.color.c_c_8_cacc));
            profileFragment.binding.taggedTabText.setTextColor(profileFragment.getResources().getColor(R.color.c_111111));
            ComponentHolder.getInstance(profileFragment.requireContext()).logEvent("switch_tab_user_tagged");
        }
    }
}
