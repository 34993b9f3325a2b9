/*
 * Pages one AssetListFragment per group. The constructor builds every fragment up front and gives
 * each its Group under the key "brand tag". createFragment returns the prebuilt instance for a
 * position. getItemCount counts groups, so the fragments list has to stay the same length as
 * groups.
 */
package app.feed.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvovio.line.android.contents.model.Group;

import java.util.ArrayList;
import java.util.List;

import app.ui.AssetListFragment;

public final class GroupPagerAdapter2 extends FragmentStateAdapter {
    public final List<Group> groups;
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public GroupPagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<Group> arrayList) {
        super(fragmentManager, lifecycle);
        this.groups = arrayList;
        int size = this.fragments.size();
        this.fragments.clear();
        notifyItemRangeRemoved(0, size);
        for (int i = 0; i < this.groups.size(); i++) {
            Group group = this.groups.get(i);
            Fragment assetListFragment = new AssetListFragment();
            Bundle bundle = new Bundle();
            // putSerializable requires Group to be Serializable, and the receiving fragment reads
            // it from its arguments under this key.
            bundle.putSerializable("brand tag", group);
            assetListFragment.setArguments(bundle);
            this.fragments.add(assetListFragment);
        }
        notifyItemRangeInserted(0, this.fragments.size());
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Returns the same instance on every call for a position, never a new one.
        return this.fragments.get(i);
    }
}
