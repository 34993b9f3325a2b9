/*
 * Feeds a ViewPager2 two search pages: users at position 0 and tags at position 1.
 */
package app.feed.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.ui.SearchTagFragment;
import app.ui.SearchUserFragment;

public final class ProfileTabsAdapter extends FragmentStateAdapter {
    /**
     * Filled once in the constructor. Its order fixes each page's position, and its size is the
     * page count.
     */
    public ArrayList fragments = new ArrayList();

    public ProfileTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        SearchUserFragment searchUserFragment = new SearchUserFragment();
        SearchTagFragment searchTagFragment = new SearchTagFragment();
        this.fragments.add(searchUserFragment);
        this.fragments.add(searchTagFragment);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        // Returns the instance built in the constructor instead of creating a new one on each
        // call.
        return (Fragment) this.fragments.get(i);
    }
}
