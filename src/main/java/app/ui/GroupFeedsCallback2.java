/*
 * When a server reply arrives, appends a page of group feeds to the group feeds fragment,
 * refreshes its adapter and updates the fragment's paging fields. Failures are ignored, and
 * nothing changes once the fragment is no longer alive.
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

import java.util.ArrayList;
import java.util.List;

// 그룹 피드 수신 콜백
public final class GroupFeedsCallback2 extends ApiCallback<FeedListResponse> {

    public final GroupFeedsFragment fragment;

    public GroupFeedsCallback2(GroupFeedsFragment fragment, Context context, retrofit2.Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(retrofit2.Call<FeedListResponse> call, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<FeedListResponse> call, retrofit2.Response<FeedListResponse> apiResponse) {
        super.onResponse(call, apiResponse);
        GroupFeedsFragment fragment = this.fragment;

        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        final FeedListResponse body = apiResponse.body();
        if (body != null && apiResponse.isSuccessful()) {

            final List<Feed> responseFeeds= body.getData().getFeeds();

            final ArrayList<Feed> feeds = fragment.feeds;
            // New feeds are appended to the fragment's list instead of replacing it, so earlier
            // pages stay visible. The adapter is pointed at that same list and fully redrawn.
            feeds.addAll(responseFeeds);

            final FeedAdapter adapter = fragment.adapter;
            adapter.feeds = feeds;
            adapter.notifyDataSetChanged();

            final int relatedFeedLastSeq;
            final int size = feeds.size();
            // With an empty list there is no feed to read a seq from, so lastLoadedPage keeps its
            // old value.
            if (size > 0) {
                relatedFeedLastSeq = ((Feed) ListUtils.get(feeds, -1)).getSeq();
                fragment.lastLoadedPage = relatedFeedLastSeq;
            }

            // hasMore is set from the reply's hasNext flag on every successful reply, including
            // one with no feeds.
            fragment.hasMore = !body.getData().getHasNext();
        }
    }
}
