/*
 * Builds the pages of a user's feed pager. A ProfileFeedFragment of feed type 5 is always added,
 * and one of feed type 6 is added for character users; each receives the user through its argument
 * bundle.
 */
package app.feed.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvovio.line.android.contents.model.User;

import java.util.ArrayList;

import app.ui.ProfileFeedFragment;

public final class UserFeedPagerAdapter extends FragmentStateAdapter {
    /**
     * Holds one or two fragments. Its size is the page count and its order gives the page
     * positions.
     */
    public ArrayList fragments = new ArrayList();

    public UserFeedPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, User user) {
        // user must be non-null, since isCharacter() is called on it.
        super(fragmentManager, lifecycle);
        ProfileFeedFragment profileFeedFragment = new ProfileFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_tag", user);
        bundle.putInt("feed_type_tag", 5);
        profileFeedFragment.setArguments(bundle);
        this.fragments.add(profileFeedFragment);
        // Character accounts get a second feed page
        if (user.isCharacter()) {
            ProfileFeedFragment profileFeedFragment2 = new ProfileFeedFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("user_tag", user);
            bundle2.putInt("feed_type_tag", 6);
            profileFeedFragment2.setArguments(bundle2);
            this.fragments.add(profileFeedFragment2);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        // Returns the prebuilt fragment for the position rather than a new one.
        return (Fragment) this.fragments.get(i);
    }
}
