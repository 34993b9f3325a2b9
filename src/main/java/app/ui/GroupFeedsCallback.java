/*
 * Appends a page of group feeds to GroupFeedsFragment after the base handling, provided the
 * fragment is active and the reply is successful with a body. The full list is handed to the
 * adapter and redrawn, and the last feed's seq goes into lastLoadedPage. hasMore is then set from
 * the response's hasNext, and GroupFeedsScrollListener reads both fields before requesting more.
 */
package app.ui;

import app.util.ListUtils;
import android.content.Context;

import app.feed.ui.FeedAdapter;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.GroupFeedsFragment;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class GroupFeedsCallback extends ApiCallback<FeedListResponse> {
    public final GroupFeedsFragment fragment;

    public GroupFeedsCallback(final GroupFeedsFragment fragment, final Context context, final Call<FeedListResponse> apiCall) {
        super(context, apiCall);
        this.fragment = fragment;
    }

    @Override
    public final void b(final Call<FeedListResponse> call, final Throwable t) {

    }

    @Override
    public final void c(final Call<FeedListResponse> call, final Response<FeedListResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isFragmentActive(fragment)) {
            return;
        }
        if (response.body() == null || !response.isSuccessful()) {
            return;
        }
        final FeedListResponse feedListResponse = response.body();
        final List<Feed> feeds = feedListResponse.getData().getFeeds();
        fragment.feeds.addAll(feeds);
        final FeedAdapter adapter = fragment.adapter;
        // The adapter is pointed at fragment.feeds itself, and notifyDataSetChanged redraws every
        // item rather than only the appended range.
        adapter.feeds = fragment.feeds;
        adapter.notifyDataSetChanged();
        if(fragment.feeds.size() > 0){
            // lastLoadedPage stores a feed seq, not a page count, and is passed as the page
            // argument of getGroupFeedsPaged. An empty list leaves it unchanged.
            fragment.lastLoadedPage = ((Feed) ListUtils.get(fragment.feeds, -1)).getSeq();

        }
        // hasMore gets the negation of hasNext, so hasNext true stores false;
        // GroupFeedsScrollListener requests another page only while hasMore is false.
        fragment.hasMore = !feedListResponse.getData().getHasNext();
    }
}
