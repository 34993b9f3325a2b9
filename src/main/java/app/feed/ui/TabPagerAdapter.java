/*
 * Supplies a fixed three-page pager: TransparentFragment, SignUpHomeFragment and
 * SignUpInputFragment at positions 0, 1 and 2. The instances are created once in the constructor,
 * and createFragment returns the same object for a position each time.
 */
package app.feed.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.ui.SignUpHomeFragment;
import app.ui.SignUpInputFragment;
import app.ui.TransparentFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * Order in this list sets the page index, and its size is the page count.
     */
    public ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList<>();
        TransparentFragment transparentFragment = new TransparentFragment();
        SignUpHomeFragment signUpHomeFragment = new SignUpHomeFragment();
        SignUpInputFragment signUpInputFragment = new SignUpInputFragment();
        this.fragments.add(transparentFragment);
        this.fragments.add(signUpHomeFragment);
        this.fragments.add(signUpInputFragment);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        return this.fragments.get(i);
    }
}
