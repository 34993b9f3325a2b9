/*
 * Removes a deleted feed from the home feed tabs when a fragment result carries the deleted-feed
 * flag. It walks from its HomeFeedFragment up to the parent HomeFragment and looks up the tab
 * fragments by tag, the second one only when a user is logged in.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.support.AppUtils;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

import java.util.Objects;

public final class HomeFeedResultListener implements FragmentResultListener {
    public final HomeFeedFragment fragment;

    public HomeFeedResultListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (!result.getBoolean("have deleted feed tag", false)) return;
        final Feed deletedFeed = (Feed) result.getSerializable("deleted feed tag");

        if (fragment.getParentFragment() == null) return;
        final HomeFragment homeFragment = (HomeFragment) fragment.getParentFragment();
        if (homeFragment.feedPagerAdapter == null) return;
        // The tags "f0" and "f1" are looked up in the parent's child FragmentManager, and
        // requireNonNull throws NullPointerException if no fragment has that tag.
        HomeFeedFragment allFeedFragment = (HomeFeedFragment) Objects.requireNonNull(homeFragment.getChildFragmentManager().findFragmentByTag("f" + 0));
        allFeedFragment.removeFeed(deletedFeed);
        if (AppUtils.isLoggedInUser(homeFragment.requireContext())) {
            HomeFeedFragment followingsFeedFragment = (HomeFeedFragment) Objects.requireNonNull(homeFragment.getChildFragmentManager().findFragmentByTag("f" + 1));
            followingsFeedFragment.removeFeed(deletedFeed);
        }
    }
}
