/*
 * Adds one page of tag feeds to TagFeedsFragment when a request succeeds, and ignores failures.
 * After the base handling, c drops the result if the fragment is no longer alive. Otherwise it
 * appends the feeds, redraws the adapter, and updates the paging cursor and the hasMore flag.
 */
package app.ui;

import android.content.Context;

import app.util.ListUtils;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class TagFeedsCallback extends ApiCallback<FeedListResponse> {

    public final TagFeedsFragment fragment;

    public TagFeedsCallback(TagFeedsFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<FeedListResponse> call, Throwable t) {
        // Do nothing
    }

    @Override
    public final void c(Call<FeedListResponse> call, Response<FeedListResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        Object body = response.body();
        if (body != null && response.isSuccessful()) {
            FeedListResponse feedListResponse = (FeedListResponse) body;
            List<Feed> newFeeds = feedListResponse.getData().getFeeds();
            fragment.feeds.addAll(newFeeds);
            // Points the adapter at the fragment's list before notifying, so it draws every feed
            // gathered so far.
            fragment.feedAdapter.feeds = fragment.feeds;
            fragment.feedAdapter.notifyDataSetChanged();
            // Skipped while no feeds have loaded, so lastFeedSeq keeps its earlier value.
            if (fragment.feeds.size() > 0) {
                fragment.lastFeedSeq = ((Feed) ListUtils.get(fragment.feeds, -1)).getSeq();
            }
            // hasMore is set to the negation of getHasNext, so it becomes true when the server
            // reports no next page.
            fragment.hasMore = !feedListResponse.getData().getHasNext();
        }
    }
}
