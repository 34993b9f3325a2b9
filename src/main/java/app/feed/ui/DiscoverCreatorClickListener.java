/*
 * Opens the feed detail screen when a feed image in the discover creator row is tapped, then logs
 * two analytics events. It passes the adapter's feed list, the tapped position, and the seq of the
 * list's last feed, or -1 when the list is empty.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class DiscoverCreatorClickListener implements View.OnClickListener {
    public final DiscoverFeedAdapter.FeedViewHolder holder;

    public DiscoverCreatorClickListener(DiscoverFeedAdapter.FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A holder that has not been bound yet has no feed, so taps on it are ignored.
        if (holder.feed == null) return;
        DiscoverFeedAdapter adapter = holder.getAdapter();
        if (adapter.discoverUser == null || adapter.discoverUser.getFeeds() == null) return;
        ((DiscoverFragment) adapter.fragment).openFeedDetail(
                adapter.discoverUser.getFeeds(),
                holder.position,
                5,
                (adapter.discoverUser.getFeeds() == null || adapter.discoverUser.getFeeds().size() == 0) ? -1 :
                        adapter.discoverUser.getFeeds().get(adapter.discoverUser.getFeeds().size() - 1).getSeq(),
                -1);
        ComponentHolder.getInstance(adapter.context).logEvent("click_discover_hot_creators_image");
        ComponentHolder.getInstance(adapter.context).logEvent("discover_move_to_feed");
    }
}
