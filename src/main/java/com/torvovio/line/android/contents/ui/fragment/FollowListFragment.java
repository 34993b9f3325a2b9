/*
 * Shows a user's follower and following lists as pages of a ViewPager2, beneath clickable tab
 * labels and a back button. onCreate takes the User, the parent navigation value and the starting
 * page from the arguments. onCreateView then finds the required views, builds
 * DialogCopyrightAgreeBinding, hands the User to ProfileFollowPagerAdapter and opens the page
 * chosen by followType. Each listener object is given this fragment, and propagateUser pushes a
 * changed User to the child page fragments found by tag. binding is assigned only in onCreateView,
 * and navigateToMainTab depends on it.
 */
package com.torvovio.line.android.contents.ui.fragment;

import app.databinding.DialogCopyrightAgreeBinding;
import app.feed.ui.ProfileFollowPagerAdapter;
import app.ui.FollowBackClickListener;
import app.ui.FollowListFragment2;
import app.ui.FollowPageChangeListener;
import app.ui.FollowTabClickListener;
import app.ui.FollowTabClickListener2;
import app.util.FragmentUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import java.util.Objects;

public class FollowListFragment extends Fragment {

    public User user;
    public ProfileFollowPagerAdapter pagerAdapter;
    public int parentNav;
    public int followType;
    public DialogCopyrightAgreeBinding binding;

    public static final int defaultTab = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read as a Serializable and passed unchanged to the pager adapter; it stays null when
            // there are no arguments.
            user = (User) arguments.getSerializable(getString(R.string.profile_info));
            parentNav = arguments.getInt(getString(R.string.parent_nav), 0);
            // Index of the page to open first, 0 when the argument is missing.
            followType = arguments.getInt(getString(R.string.follow_type), 0);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_list, container, false);
        // id tracks the view currently being looked up, so the exception after the nested checks
        // reports whichever one was missing.
        int id = R.id.followListBackBtn;
        View followListBackBtn = k_2.q(view, R.id.followListBackBtn);
        if (followListBackBtn != null) {
            id = R.id.followListFollowerText;
            TextView followListFollowerText = (TextView) k_2.q(view, R.id.followListFollowerText);
            if (followListFollowerText != null) {
                id = R.id.followListFollowingText;
                TextView followListFollowingText = (TextView) k_2.q(view, R.id.followListFollowingText);
                if (followListFollowingText != null) {
                    id = R.id.followListPadding;
                    View followListPadding = k_2.q(view, R.id.followListPadding);
                    if (followListPadding != null) {
                        id = R.id.followListPager;
                        ViewPager2 followListPager = (ViewPager2) k_2.q(view, R.id.followListPager);
                        if (followListPager != null) {
                            binding = new DialogCopyrightAgreeBinding(
                                    (LinearLayout) view,
                                    followListBackBtn,
                                    followListFollowerText,
                                    followListFollowingText,
                                    followListPadding,
                                    followListPager);
                            // The adapter gets the child fragment manager and this fragment's
                            // lifecycle, so the page fragments live under this fragment, which is
                            // where propagateUser looks them up.
                            pagerAdapter = new ProfileFollowPagerAdapter(getChildFragmentManager(), getLifecycle(), user);
                            binding.pager.setAdapter(pagerAdapter);
                            // The offscreen limit equals the number of pages, so pages beside the
                            // current one are also built and kept rather than being created only
                            // on first visit.
                            binding.pager.setOffscreenPageLimit(pagerAdapter.getItemCount());
                            binding.pager.registerOnPageChangeCallback(new FollowPageChangeListener(this));
                            // Passing false jumps straight to the page without a scroll animation;
                            // for example, followType 1 opens the second page at once.
                            binding.pager.setCurrentItem(followType, false);
                            binding.backButton.setOnClickListener(new FollowBackClickListener(this));
                            binding.followerTab.setOnClickListener(new FollowTabClickListener(this));
                            binding.followingTab.setOnClickListener(new FollowTabClickListener2(this));
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message names the view recorded in id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Pops the back stack to one of four main destinations and keeps that destination itself: 0 is
     * home, 1 discover, 2 notification and 3 user profile. Other values are ignored.
     */
    public final void navigateToMainTab(int index) {
        if (index == 0) {
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.homeFragment, false);
        } else if (index == 1) {
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.discoverFragment, false);
        } else if (index == 2) {
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.notificationFragment, false);
        } else if (index == 3) {
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.userProfileFragment, false);
        }
    }

    public final void propagateUser(User user) {
        // Returns at once unless FragmentUtils.isFragmentActive accepts this fragment, so the
        // child lookups below run only in that case.
        if (!FragmentUtils.isFragmentActive(this)) return;
        // Both child fragments must be registered under the tags f0 and f1. requireNonNull throws
        // NullPointerException if either is absent, and otherwise each receives the same User
        // through notifyUserChanged.
        FollowListFragment2 followerFragment = (FollowListFragment2) Objects.requireNonNull(getChildFragmentManager().findFragmentByTag("f0"));
        followerFragment.notifyUserChanged(user);
        FollowListFragment2 followingFragment = (FollowListFragment2) Objects.requireNonNull(getChildFragmentManager().findFragmentByTag("f1"));
        followingFragment.notifyUserChanged(user);
    }
}
