/*
 * Opens the detail view for a tapped recommended feed card and logs two analytics events. It
 * passes the adapter's whole filteredFeeds list and the tapped position to
 * DiscoverFragment.openFeedDetail. Holders that have not been bound yet, with feed still null,
 * ignore the tap.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class RecommendedFeedClickListener implements View.OnClickListener {
    public final FeedAdapter2.FeedViewHolder holder;

    public RecommendedFeedClickListener(FeedAdapter2.FeedViewHolder feedViewHolder) {
        this.holder = feedViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedAdapter2.FeedViewHolder feedViewHolder = this.holder;
        if (feedViewHolder.feed == null) {
            return;
        }
        FeedAdapter2 feedAdapter2 = feedViewHolder.outer;
        ((DiscoverFragment) feedAdapter2.fragment).openFeedDetail(feedAdapter2.filteredFeeds, feedViewHolder.position, -1, -1, -1);
        ComponentHolder.getInstance(feedViewHolder.outer.context).logEvent("click_discover_recommended_feed_image");
        ComponentHolder.getInstance(feedViewHolder.outer.context).logEvent("discover_move_to_feed");
    }
}
