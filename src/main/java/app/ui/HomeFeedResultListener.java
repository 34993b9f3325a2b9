package app.ui;

import android.os.Bundle;

import androidx.fragment.app.i0_2;

import app.support.AppUtils;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

import java.util.Objects;

/**
 * Receives the result of a feed deletion and removes that feed from the home pager's feed tabs.
 */
public final class HomeFeedResultListener implements i0_2 {
    public final HomeFeedFragment fragment;

    public HomeFeedResultListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bundle result, String requestKey) {
        // Results without the deletion flag are ignored.
        if (!result.getBoolean("have deleted feed tag", false)) return;
        final Feed deletedFeed = (Feed) result.getSerializable("deleted feed tag");

        if (fragment.H == null) return;
        final HomeFragment homeFragment = (HomeFragment) fragment.H;
        if (homeFragment.feedPagerAdapter == null) return;
        // requireNonNull throws if no child fragment is tagged "f0".
        HomeFeedFragment allFeedFragment = (HomeFeedFragment) Objects.requireNonNull(homeFragment.j().z("f" + 0));
        allFeedFragment.removeFeed(deletedFeed);
        // The "f1" fragment is looked up only for a logged-in user, and it must then exist.
        if (AppUtils.isLoggedInUser(homeFragment.T())) {
            HomeFeedFragment followingsFeedFragment = (HomeFeedFragment) Objects.requireNonNull(homeFragment.j().z("f" + 1));
            followingsFeedFragment.removeFeed(deletedFeed);
        }
    }
}
