/*
 * Receives one page of the home feed for HomeFeedFragment. A good reply appends its feeds to the
 * fragment's list, records the seq of the last loaded feed and sets isLastPage from hasNext. A
 * failure stops the refresh spinner and shows the activity's network error. Both paths do nothing
 * once the fragment is no longer attached.
 */
package app.ui;

import android.content.Context;

import app.databinding.HomeFeedBinding;
import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

public final class FeedListCallback2 extends ApiCallback<FeedListResponse> {
    public final HomeFeedFragment fragment;

    public FeedListCallback2(HomeFeedFragment homeFeedFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = homeFeedFragment;
    }

    @Override
    public final void b(Call<FeedListResponse> apiCall, Throwable t) {
        if (!HomeFeedFragment.isFragmentAttached(this.fragment)) {
            return;
        }
        this.fragment.binding.swipeRefreshLayout.setRefreshing(false);
        ((MainActivity) this.fragment.requireActivity()).showNetworkError();
    }

    @Override
    public final void c(Call<FeedListResponse> apiCall, Response<FeedListResponse> response) {
        super.c(apiCall, response);
        if (!HomeFeedFragment.isFragmentAttached(this.fragment)) {
            return;
        }
        FeedListResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            List<Feed> feeds = body.getData().getFeeds();
            // An empty page leaves the list and lastFeedSeq as they were, but isLastPage is still
            // updated.
            if (feeds.size() > 0) {
                this.fragment.feeds.addAll(feeds);
                this.fragment.feedAdapter.feeds = this.fragment.feeds;
                this.fragment.feedAdapter.notifyDataSetChanged();
                // Taken from the last item of the whole list, not only this page: with 20 feeds
                // held and 10 more arriving, the seq comes from the 30th.
                this.fragment.lastFeedSeq = ((Feed) this.fragment.feeds.get(this.fragment.feeds.size() - 1)).getSeq();
            }
            this.fragment.isLastPage = !body.getData().getHasNext();
        }
        // The spinner stops whatever the reply held, including unsuccessful statuses and empty
        // bodies.
        HomeFeedBinding homeFeedBinding = this.fragment.binding;
        if (homeFeedBinding != null) {
            homeFeedBinding.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
