/*
 * Supplies the home screen's pager pages. When the user is logged in, a feed page with
 * feed_type_param 2 comes first, followed in every case by a page with feed_type_param 1. The
 * pages are built once in the constructor and handed out by position.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.support.AppUtils;
import app.ui.HomeFeedFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(Context context, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

        // Login is checked only here, so the page list reflects the login state at construction;
        // e.g. a guest gets a single page at position 0 with type 1.
        if (AppUtils.isLoggedInUser(context)) {
            Fragment followingFeedFragment = new HomeFeedFragment();
            Bundle followingFeedFragmentArgs = new Bundle();
            followingFeedFragmentArgs.putInt("feed_type_param", 2);
            followingFeedFragment.setArguments(followingFeedFragmentArgs);
            fragments.add(followingFeedFragment);
        }

        Fragment popularFeedFragment = new HomeFeedFragment();
        Bundle popularFeedFragmentArgs = new Bundle();
        popularFeedFragmentArgs.putInt("feed_type_param", 1);
        popularFeedFragment.setArguments(popularFeedFragmentArgs);
        fragments.add(popularFeedFragment);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

}
