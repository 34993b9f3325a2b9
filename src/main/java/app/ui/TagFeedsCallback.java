package app.ui;

import android.content.Context;

import app.common.ListUtils;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;
import xc.a0_2;
import xc.b_2;

import java.util.List;

/**
 * Appends a page of tag feeds to the fragment's list. Failures are ignored.
 */
public final class TagFeedsCallback extends ApiCallback<FeedListResponse> {

    public final TagFeedsFragment fragment;

    public TagFeedsCallback(TagFeedsFragment fragment, Context context, b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(b_2<FeedListResponse> call, Throwable t) {
        // Do nothing
    }

    @Override
    public final void c(b_2<FeedListResponse> call, a0_2<FeedListResponse> response) {
        super.c(call, response);
        // The response can arrive after the fragment is gone, so the fragment is left untouched
        // then.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        Object body = response.b;
        if (body != null && response.a()) {
            FeedListResponse feedListResponse = (FeedListResponse) body;
            List<Feed> newFeeds = feedListResponse.getData().getFeeds();
            // New feeds are appended, and the adapter is pointed at the same list.
            fragment.feeds.addAll(newFeeds);
            fragment.feedAdapter.feeds = fragment.feeds;
            fragment.feedAdapter.f();
            // With an empty list, lastFeedSeq keeps its previous value.
            if (fragment.feeds.size() > 0) {
                fragment.lastFeedSeq = ((Feed) ListUtils.getFromEnd(fragment.feeds, -1)).getSeq();
            }
            fragment.hasMore = !feedListResponse.getData().getHasNext();
        }
    }
}
