/*
 * Page-change callback whose three overrides all do nothing, so registering it has no effect on
 * the pager.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeAdapter extends ViewPager2.OnPageChangeCallback {

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
