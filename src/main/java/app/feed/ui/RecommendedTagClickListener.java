/*
 * Opens the feed detail for a recommended tag's feeds at the tapped position, through
 * DiscoverFragment, then logs two analytics events.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class RecommendedTagClickListener implements View.OnClickListener {

  public final DiscoverFeedAdapter2.DiscoverFeedHolder holder;

  public RecommendedTagClickListener(DiscoverFeedAdapter2.DiscoverFeedHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    // A holder not yet bound to a feed ignores taps.
    if (holder.feed == null) {
      return;
    }

    // Arguments are the tag's feed list, the tapped position, the constant 3, the last feed's seq
    // and the tag's seq. The last seq is -1 when the list is null or empty. For feeds with seqs
    // 10, 11 and 15 it is 15.
    DiscoverFeedAdapter2 adapter = holder.adapter;
    ((DiscoverFragment) adapter.fragment).openFeedDetail(
        holder.adapter.discoverTag.getFeeds(),
        holder.position,
        3,
        holder.adapter.discoverTag.getFeeds() == null
            || holder.adapter.discoverTag.getFeeds().size() == 0
            ? -1
            : holder.adapter.discoverTag.getFeeds().get(holder.adapter.discoverTag.getFeeds().size() - 1)
            .getSeq(),
        holder.adapter.discoverTag.getSeq());

    ComponentHolder.getInstance(holder.adapter.context).logEvent("click_discover_recommended_tag_image");
    ComponentHolder.getInstance(holder.adapter.context).logEvent("discover_move_to_feed");
  }
}
