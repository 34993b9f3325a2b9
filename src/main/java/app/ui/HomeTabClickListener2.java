package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

/**
 * The trending tab of the home sort switch: selects page 1 of the home pager (the following feed
 * is page 0 for a signed-in user).
 */
public final class HomeTabClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeTabClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.binding != null && fragment.feedPagerAdapter.getItemCount() > 1) {
            ((ViewPager2) fragment.binding.pager).setCurrentItem(1);
        }
    }
}
