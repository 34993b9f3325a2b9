/*
 * Fragment-result handler that drops a deleted feed from a group's feed list and pushes the
 * updated list to the adapter.
 */
package app.ui;

import android.os.Bundle;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.GroupFeedsFragment;

public final class DeletedFeedResultListener implements androidx.fragment.app.FragmentResultListener
{
    public final GroupFeedsFragment fragment;

    public DeletedFeedResultListener(GroupFeedsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle)
    {
        // Nothing happens unless the result carries the deletion flag. The deleted feed is matched
        // by sequence number, not by object identity.
        if (bundle.getBoolean("have deleted feed tag", false))
        {
            Feed deletedFeed = (Feed) bundle.getSerializable("deleted feed tag");

            for (int i = 0; i < fragment.feeds.size(); ++i)
            {
                Feed feed = (Feed) fragment.feeds.get(i);

                if (feed != null && feed.getSeq() == deletedFeed.getSeq())
                {
                    fragment.feeds.remove(feed);
                    // Only the first matching entry is removed. The adapter is refreshed even when
                    // no entry matched.
                    break;
                }
            }

            fragment.adapter.feeds = fragment.feeds;
            fragment.adapter.notifyFeedsChanged();
        }
    }
}
