/*
 * Opens the feed list screen from a home feed tile and then logs analytics events. It passes the
 * adapter's feeds, the tapped position, the adapter's column count as the list type, and the
 * fragment's last feed seq through the parent HomeFragment.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

import java.util.List;

import app.support.ComponentHolder;
import app.ui.HomeFeedFragment;

public final class HomeFeedItemClickListener implements View.OnClickListener {

    public final FeedListAdapter.FeedViewHolder holder;

    public HomeFeedItemClickListener(FeedListAdapter.FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Taps are dropped while a pull-to-refresh is running; a null refresh layout never blocks
        // them.
        if (holder.adapter.swipeRefreshLayout != null && holder.adapter.swipeRefreshLayout.isRefreshing())
            return;

        HomeFeedFragment homeFeedFragment = (HomeFeedFragment) holder.adapter.fragment;
        List<Feed> feeds = holder.adapter.feeds;
        int position = holder.position;
        // The column count doubles as the list type. 1 logs a hot-image click and 2 a new-image
        // click; any other value logs only the move event below.
        int type = holder.adapter.columnCount;
        int lastSeq = homeFeedFragment.lastFeedSeq;
        ((HomeFragment) homeFeedFragment.getParentFragment()).navigateToFeedList(feeds, position, type, lastSeq);

        if (type == 1)
            ComponentHolder.getInstance(holder.adapter.context).logEvent("click_home_hot_image");
        else if (type == 2)
            ComponentHolder.getInstance(holder.adapter.context).logEvent("click_home_new_image");
        // Log the move to the feed screen
        ComponentHolder.getInstance(holder.adapter.context).logEvent("home_move_to_feed");
    }
}
