/*
 * After a discover feed request succeeds, appends the returned feeds to a list supplied by the
 * caller. It then serializes that whole list to JSON and navigates from the home screen to the
 * feed list screen, passing the JSON, a title and a parent marker in a bundle. Failures go only
 * through the base handling. Replies that arrive after the fragment is no longer alive do not
 * navigate.
 */
package app.ui;

import androidx.navigation.Navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Response;
import app.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverFeedsCallback extends ApiCallback<FeedListResponse> {
    public final HomeFragment fragment;
    /**
     * This is the caller's list, not a copy, so the appended feeds stay in it after navigation.
     */
    public final List feeds;

    public DiscoverFeedsCallback(HomeFragment fragment, Context context, Call call, ArrayList feeds) {
        super(context, call);
        this.fragment = fragment;
        this.feeds = feeds;
    }

    @Override
    public final void onFailure(Call<FeedListResponse> call, Throwable ex) {
        super.onFailure(call, ex);
    }

    @Override
    public final void onResponse(Call<FeedListResponse> call, Response<FeedListResponse> response) {
        super.onResponse(call, response);
        HomeFragment fragment = this.fragment;

        if (!FragmentUtils.isFragmentAlive(fragment)) {
            return;
        }

        FeedListResponse feedResponse = response.body();
        if (feedResponse != null && response.isSuccessful()) {
            List<Feed> feeds = this.feeds;

            // The feeds are appended to whatever the list already holds, so the JSON carries
            // earlier items as well as this reply's items.
            feeds.addAll(feedResponse.getData().getFeeds());
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            // Bundle keys come from string resources, so the receiving screen must read them with
            // the same resource strings.
            bundle.putString(fragment.getString(R.string.feed_list), gson.toJson(feeds));
            bundle.putString(fragment.getString(R.string.feed_list_title), fragment.getString(R.string.discover_for_you));
            // parent_nav is always 0 from this path.
            bundle.putInt(fragment.getString(R.string.parent_nav), 0);
            // Navigation is found from the fragment's root layout view, so the binding must still
            // be set when the reply arrives.
            Navigation.findNavController((ConstraintLayout) fragment.binding.rootLayout)
                    .navigate(R.id.action_homeFragment_to_homeFeedListFragment, bundle, null);
        }
    }
}
