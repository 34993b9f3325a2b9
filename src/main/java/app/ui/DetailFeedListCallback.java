package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;
import xc.a0_2;
import xc.b_2;

import java.util.List;

public final class DetailFeedListCallback extends ApiCallback<FeedListResponse> {
    public final DetailFragment fragment;

    public DetailFeedListCallback(final DetailFragment fragment, final Context context, final b_2<FeedListResponse> apiCall) {
        super(context, apiCall);
        this.fragment = fragment;
    }

    @Override
    public final void b(final b_2<FeedListResponse> call, final Throwable t) {
        // Skips the base handling. MainActivity is told only while the fragment is active, and
        // fragment.S() must be a MainActivity.
        if (!FragmentUtils.isFragmentActive(fragment)) {
            return;
        }
        ((MainActivity)fragment.S()).onFeedLoadFailed();
    }

    @Override
    public final void c(final b_2<FeedListResponse> call, final a0_2<FeedListResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isFragmentActive(fragment)) {
            return;
        }
        // Unlike the other callbacks, only the body is checked here.
        if (response.b != null) {
            final List<Feed> feeds = ((FeedListResponse) response.b).getData().getFeeds();
            // An empty page sets initialized, which stops DetailPageChangeListener from requesting
            // more. A non-empty page is appended and clears the flag.
            if(feeds.size() > 0){
                fragment.pagerAdapter.items.addAll(feeds);
                fragment.initialized = false;
            }else{
                fragment.initialized = true;
            }
        }
    }
}
