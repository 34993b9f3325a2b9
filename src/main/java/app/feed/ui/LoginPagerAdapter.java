/*
 * Supplies a ViewPager2 with four fragments that the constructor creates up front and keeps in a
 * list. The list order fixes each page's index, and the item count follows the list size.
 */
package app.feed.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.ui.ForgotPasswordDoneFragment;
import app.ui.ForgotPasswordFragment;
import app.ui.LoginHomeFragment;
import app.ui.TransparentFragment;

/**
 * The sign-in pages of SignUpActivity in index order: transparent, sign-in form, forgot password,
 * reset mail sent. Like TabPagerAdapter it keeps its instances.
 */
public final class LoginPagerAdapter extends FragmentStateAdapter {
    /**
     * Public and mutable: adding or removing entries changes getItemCount, but nothing here
     * notifies the pager.
     */
    public ArrayList<Fragment> fragments;

    public LoginPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList<>();
        this.fragments.add(new TransparentFragment());
        this.fragments.add(new LoginHomeFragment());
        this.fragments.add(new ForgotPasswordFragment());
        this.fragments.add(new ForgotPasswordDoneFragment());
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Returns the stored instance, so each request for index i gets the same fragment object.
        // An index outside 0 to 3 throws IndexOutOfBoundsException.
        return this.fragments.get(i);
    }
}
