/*
 * Supplies twelve EditCalendarFragment pages to a ViewPager2, one per month. All twelve are built
 * eagerly in the constructor, each with its month index 0 to 11 under the "month tag" argument.
 * createFragment returns the prebuilt instance for the requested position.
 */
package app.feed.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.EditCalendarFragment;

import java.util.ArrayList;

public final class MonthPagerAdapter extends FragmentStateAdapter {

    public final ArrayList fragments = new ArrayList<>();

    public MonthPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments.clear();
        // The list's twelve entries must match getItemCount's 12, since createFragment indexes the
        // list directly.
        for (int i = 0; i < 12; i++) {
            Fragment fragment = new EditCalendarFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("month tag", i);
            fragment.setArguments(bundle);
            this.fragments.add(fragment);
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the same instance each time it is asked for a position, rather than a new one.
        // Positions outside 0 to 11 are out of range for the list.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return 12;
    }
}
