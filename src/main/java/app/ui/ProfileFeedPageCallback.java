package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;

import java.util.List;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Next page of a profile's feed grid (FeedEndlessScrollListener): appends it, moves lastSeq to the
 * last feed and stops paging when the server has no more. loading is cleared on every reply.
 */
public final class ProfileFeedPageCallback extends ApiCallback<FeedListResponse> {
    public final ProfileFeedFragment fragment;

    public ProfileFeedPageCallback(ProfileFeedFragment fragment, Context context, Call<FeedListResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<FeedListResponse> call, Throwable t) {
        super.onFailure(call, t);
        fragment.loading = false;
    }

    @Override
    public final void onResponse(Call<FeedListResponse> call, Response<FeedListResponse> response) {
        super.onResponse(call, response);
        fragment.loading = false;
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        FeedListResponse body = response.body();
        if (body == null || !response.isSuccessful()) {
            return;
        }
        List<Feed> page = body.getData().getFeeds();
        if (page.size() > 0) {
            fragment.feeds.addAll(page);
            fragment.adapter.feeds = fragment.feeds;
            fragment.adapter.notifyDataSetChanged();
            fragment.lastSeq = ((Feed) fragment.feeds.get(fragment.feeds.size() - 1)).getSeq();
        }
        fragment.endReached = !body.getData().getHasNext();
    }
}
