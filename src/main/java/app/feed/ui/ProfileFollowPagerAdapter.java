/*
 * Supplies a two-page ViewPager2 with two FollowListFragment2 instances for one user. Both are
 * built in the constructor and handed out by position.
 */
package app.feed.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvovio.line.android.contents.model.User;

import java.util.ArrayList;

import app.ui.FollowListFragment2;

public final class ProfileFollowPagerAdapter extends FragmentStateAdapter {

    public ArrayList fragments = new ArrayList<>();

    public ProfileFollowPagerAdapter(FragmentManager fm, Lifecycle lifecycle, User user) {
        super(fm, lifecycle);

        FollowListFragment2 followersFragment = new FollowListFragment2();
        Bundle args = new Bundle();
        // Each page gets its own Bundle holding the same user plus a type: 0 for the page at
        // position 0 and 1 for the page at position 1.
        args.putSerializable("user_tag", user);
        args.putInt("follow_type_tag", 0);
        followersFragment.setArguments(args);

        FollowListFragment2 followingFragment = new FollowListFragment2();
        args = new Bundle();
        args.putSerializable("user_tag", user);
        args.putInt("follow_type_tag", 1);
        followingFragment.setArguments(args);

        fragments.add(followersFragment);
        fragments.add(followingFragment);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance rather than a new fragment; a position of 2 or more throws
        // IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
}
