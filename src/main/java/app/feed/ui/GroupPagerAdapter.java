/*
 * Builds one AssetListFragment2 per group up front and passes each one its group, its page index
 * and the shared type as arguments. createFragment and getFragment both return these prebuilt
 * instances, so callers can reach a page's fragment directly by position.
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

import app.ui.AssetListFragment2;

public final class GroupPagerAdapter extends FragmentStateAdapter {

    public final List<Group> groups;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final int type;

    public GroupPagerAdapter(FragmentManager fragmentManager,
                             Lifecycle lifecycle,
                             ArrayList<Group> brands,
                             int type) {
        super(fragmentManager, lifecycle);
        this.groups = brands;
        this.type = type;
        // Every page is created eagerly in the constructor, and the page count stays at the size
        // of groups at that moment.
        for (int i = 0; i < groups.size(); ++i) {
            Group group = groups.get(i);
            Fragment f = new AssetListFragment2();
            Bundle args = new Bundle();
            // putSerializable needs Group to be Serializable. The keys are plain strings
            // containing spaces, and the page fragment must read them exactly as written.
            args.putSerializable("brand tag", group);
            args.putInt("position tag", i);
            args.putInt("type tag", type);
            f.setArguments(args);
            fragments.add(f);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the same stored instance on each call rather than a new fragment.
        return fragments.get(position);
    }

    public final Fragment getFragment(int position) {
        return fragments.get(position);
    }

}
