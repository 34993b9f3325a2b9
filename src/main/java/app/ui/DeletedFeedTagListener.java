/*
 * Removes a deleted feed from TagFeedsFragment's list when a fragment result reports one, then
 * refreshes the adapter. The serialized feed is read only after the boolean flag in the bundle is
 * true.
 */
package app.ui;

import android.os.Bundle;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;

public final class DeletedFeedTagListener implements androidx.fragment.app.FragmentResultListener {
    public final TagFeedsFragment fragment;

    public DeletedFeedTagListener(TagFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String key, Bundle result) {
        if (result.getBoolean("have deleted feed tag", false)) {
            Feed deletedFeed = (Feed) result.getSerializable("deleted feed tag");
            // Feeds match by seq, not by identity. Only the first match is removed, and the loop
            // stops at once because the removal shifts the later indexes.
            for (int i = 0; i < this.fragment.feeds.size(); ++i) {
                Feed feed = (Feed) this.fragment.feeds.get(i);
                if (feed != null && feed.getSeq() == deletedFeed.getSeq()) {
                    this.fragment.feeds.remove(feed);
                    break;
                }
            }

            this.fragment.feedAdapter.feeds = this.fragment.feeds;
            this.fragment.feedAdapter.notifyDataSetChanged();
        }
    }
}
