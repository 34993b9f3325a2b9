/*
 * Opens the feed detail screen when a home feed card is tapped. It passes the adapter's whole feed
 * list as Gson JSON, the tapped position and the seq of the list's last feed. The fragment's
 * parentNav picks the navigation action: 0 leads from home, 1 from discover, and any other value
 * does nothing.
 */
package app.feed.ui;

import android.os.Bundle;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.FeedListFragment;
import com.google.gson.Gson;

import java.util.List;

public final class FeedItemClickListener implements View.OnClickListener {

    public final HomeFeedAdapter.HomeFeedHolder holder;

    public FeedItemClickListener(HomeFeedAdapter.HomeFeedHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        HomeFeedAdapter adapter = this.holder.adapter;
        FeedListFragment fragment = (FeedListFragment) adapter.fragment;
        List<Feed> feeds = adapter.feeds;
        int position = this.holder.position;
        int lastFeedSeq;
        // lastFeedSeq is the seq of the final list item, e.g. feeds with seqs 40, 35, 31 give 31;
        // an empty or null list gives -1.
        if (feeds != null && feeds.size() != 0) {
            List<Feed> currentFeeds = adapter.feeds;
            lastFeedSeq = currentFeeds.get(currentFeeds.size() - 1).getSeq();
        } else {
            lastFeedSeq = -1;
        }

        // An empty or null list skips navigation entirely, so the -1 value is never sent.
        if (feeds != null && feeds.size() != 0) {
            Bundle bundle = new Bundle();
            String feedsJson = new Gson().toJson(feeds);
            bundle.putString(fragment.getString(R.string.feed_list), feedsJson);
            bundle.putInt(fragment.getString(R.string.feed_position), position);
            // Feed type -1 is fixed for this list, while the tag grid sends 3.
            bundle.putInt(fragment.getString(R.string.feed_type), -1);
            bundle.putInt(fragment.getString(R.string.feed_last_seq), lastFeedSeq);
            bundle.putInt(fragment.getString(R.string.parent_nav), fragment.parentNav);

            int parentNav = fragment.parentNav;
            if (parentNav == 0) {
                androidx.navigation.Navigation.findNavController(fragment.binding.getRoot())
                        .navigate(R.id.action_homeFeedListFragment_to_homeDetailFragment, bundle, null);
            } else if (parentNav == 1) {
                androidx.navigation.Navigation.findNavController(fragment.binding.getRoot())
                        .navigate(R.id.action_discoverFeedListFragment_to_searchDetailFragment, bundle, null);
            }
        }
    }
}
