/*
 * Appends one page of tag feeds to the tag feeds fragment and records the paging state for the
 * next request. The last feed's seq becomes lastFeedSeq, and hasMore is stored as the negation of
 * the response's has-next flag; TagFeedsScrollListener reads both fields.
 */
package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;

import app.feed.ui.GridFeedAdapter;
import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

public final class FeedListCallback4 extends ApiCallback<FeedListResponse> {
    public final TagFeedsFragment fragment;

    public FeedListCallback4(TagFeedsFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<FeedListResponse> call, Throwable t) {
    }

    @Override
    public final void c(Call<FeedListResponse> call, Response<FeedListResponse> response) {
        super.c(call, response);
        int defaultFeedIndex = TagFeedsFragment.defaultFeedIndex;
        TagFeedsFragment fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        FeedListResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            List<Feed> newFeeds = body.getData().getFeeds();
            List<Feed> feeds = fragment.feeds;
            // New feeds are appended, so the list grows page by page; the adapter is then handed
            // this same list.
            feeds.addAll(newFeeds);
            GridFeedAdapter adapter = fragment.feedAdapter;
            adapter.feeds = feeds;
            adapter.notifyDataSetChanged();
            if (feeds.size() > 0) {
                // Example: after a page ending with a feed of seq 812, lastFeedSeq becomes 812; an
                // empty combined list keeps the old value.
                fragment.lastFeedSeq = feeds.get(feeds.size() - 1).getSeq();
            }
            // hasMore is true when the server reports no next page, so true here means paging is
            // finished.
            fragment.hasMore = !body.getData().getHasNext();
        }
    }
}
