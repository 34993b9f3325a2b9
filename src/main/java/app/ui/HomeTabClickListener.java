/*
 * Click handler that jumps HomeFragment's view pager to its first page; it relies on
 * fragment.binding being set when the click arrives.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

public final class HomeTabClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public HomeTabClickListener (HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((ViewPager2) fragment.binding.viewPager).setCurrentItem(0);
    }
}
