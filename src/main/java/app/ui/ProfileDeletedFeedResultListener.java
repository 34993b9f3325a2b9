/*
 * Fragment-result handler for a profile's feed list. It drops the deleted feed, refreshes the
 * adapter and lowers the feed count shown by the parent profile screen.
 */
package app.ui;

import android.os.Bundle;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import app.support.AppUtils;

public final class ProfileDeletedFeedResultListener implements androidx.fragment.app.FragmentResultListener
{
    public final ProfileFeedFragment fragment;

    public ProfileDeletedFeedResultListener(ProfileFeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle)
    {
        if (bundle.getBoolean("have deleted feed tag", false))
        {
            // The deleted feed is matched by sequence number, and only the first match is removed.
            Feed deletedFeed = (Feed) bundle.getSerializable("deleted feed tag");

            for (int i = 0; i < fragment.feeds.size(); ++i)
            {
                Feed feed = (Feed) fragment.feeds.get(i);

                if (feed != null && feed.getSeq() == deletedFeed.getSeq())
                {
                    fragment.feeds.remove(feed);
                    break;
                }
            }

            fragment.adapter.feeds = fragment.feeds;
            fragment.adapter.notifyFeedsChanged();

            // The count goes down whenever the deletion flag is set, even if no entry in this list
            // matched. The parent must be a ProfileFragment for the cast to succeed.
            if (fragment.getParentFragment() != null)
            {
                ProfileFragment profileFragment = (ProfileFragment) fragment.getParentFragment();
                profileFragment.user.decreaseFeedCnt();
                profileFragment.binding
                        .feedCountText
                        .setText(AppUtils.formatCount(Integer.valueOf(profileFragment.user.getFeedCnt())));
            }
        }
    }
}
