package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;

import app.adapter.TagFeedAdapter;
import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;

import java.util.List;

import xc.a0_2;
import xc.b_2;

/**
 * Appends a page of tag feeds and advances the paging cursor.
 */
public final class FeedListCallback4 extends ApiCallback<FeedListResponse> {
    public final TagFeedsFragment fragment;

    public FeedListCallback4(TagFeedsFragment fragment, Context context, b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(b_2<FeedListResponse> call, Throwable t) {
    }

    @Override
    public final void c(b_2<FeedListResponse> call, a0_2<FeedListResponse> response) {
        super.c(call, response);
        int defaultFeedIndex = TagFeedsFragment.defaultFeedIndex;
        TagFeedsFragment fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        FeedListResponse body = response.b;
        if (body != null && response.a()) {
            List<Feed> newFeeds = body.getData().getFeeds();
            List<Feed> feeds = fragment.feeds;
            // Pages are appended to the fragment's list, and the adapter is pointed at that same
            // list.
            feeds.addAll(newFeeds);
            TagFeedAdapter adapter = fragment.feedAdapter;
            adapter.feeds = feeds;
            adapter.notifyDataSetChanged();
            // lastFeedSeq is the seq of the last feed held. An empty list leaves it unchanged.
            if (feeds.size() > 0) {
                fragment.lastFeedSeq = feeds.get(feeds.size() - 1).getSeq();
            }
            // hasMore stores the negation of hasNext, and true stops further loading.
            fragment.hasMore = !body.getData().getHasNext();
        }
    }
}
