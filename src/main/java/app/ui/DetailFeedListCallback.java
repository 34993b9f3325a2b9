/*
 * Receives a page of feeds requested by DetailPageChangeListener for DetailFragment's pager. The c
 * override first runs the base handling, then, while the fragment is active and the body is
 * present, appends the feeds to the pager adapter's items. The b override reports the failed load
 * to MainActivity.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class DetailFeedListCallback extends ApiCallback<FeedListResponse> {
    public final DetailFragment fragment;

    public DetailFeedListCallback(final DetailFragment fragment, final Context context, final Call<FeedListResponse> apiCall) {
        super(context, apiCall);
        this.fragment = fragment;
    }

    @Override
    public final void b(final Call<FeedListResponse> call, final Throwable t) {
        if (!FragmentUtils.isFragmentActive(fragment)) {
            return;
        }
        ((MainActivity)fragment.requireActivity()).onFeedLoadFailed();
    }

    @Override
    public final void c(final Call<FeedListResponse> call, final Response<FeedListResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isFragmentActive(fragment)) {
            return;
        }
        if (response.body() != null) {
            final List<Feed> feeds = response.body().getData().getFeeds();
            if(feeds.size() > 0){
                fragment.pagerAdapter.items.addAll(feeds);
                // initialized is the flag DetailPageChangeListener checks before each further
                // request: false keeps paging on, and an empty page sets it true, which stops it.
                fragment.initialized = false;
            }else{
                fragment.initialized = true;
            }
        }
    }
}
