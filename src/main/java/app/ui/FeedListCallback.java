/*
 * Applies one page of a profile feed request to ProfileFeedFragment. New feeds are appended to the
 * fragment's list, the adapter is pointed at that list and redrawn, and the fragment's paging
 * fields lastSeq, endReached and loading are updated. The b override resets loading and hides
 * MainActivity's loading dialog. Both overrides stop early when the fragment is no longer alive.
 */
package app.ui;

import android.content.Context;

import app.feed.ui.ProfileFeedAdapter;
import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public final class FeedListCallback extends ApiCallback<FeedListResponse> {
    public final ProfileFeedFragment fragment;

    public FeedListCallback(ProfileFeedFragment fragment, Context context, Call<FeedListResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public void b(Call<FeedListResponse> call, Throwable t) {
        if (!FragmentUtils.isFragmentAlive(fragment)) return;

        fragment.loading = false;

        ((MainActivity) fragment.requireActivity()).hideLoadingDialog();
    }

    @Override
    public void c(Call<FeedListResponse> call, Response<FeedListResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isFragmentAlive(fragment)) return;
        FeedListResponse feedListResponse = response.body();
        if (feedListResponse != null && response.isSuccessful()) {
            // Get Feed Array from Response
            List<Feed> feedArray = feedListResponse.getData().getFeeds();

            int feedsCount = feedArray.size();
            // An empty page leaves the list and lastSeq unchanged, although endReached is still
            // updated below.
            if (feedsCount > 0) {
                final ArrayList<Feed> feeds = fragment.feeds;
                feeds.addAll(feedArray);
                // Update RecyclerView
                ProfileFeedAdapter adapter = fragment.adapter;
                // The adapter holds the fragment's own list instance, so the two stay in step.
                adapter.feeds = feeds;
                adapter.notifyDataSetChanged();
                // Get last feed's seq for paging
                Integer index = feeds.size() - 1;
                // Seq of the last element after appending: 20 existing feeds plus 10 new ones give
                // size 30, so index 29 is read.
                fragment.lastSeq = feeds.get(index).getSeq();
            }

            // Get current paginated parts end reached or not
            fragment.endReached = !feedListResponse.getData().getHasNext();
        }

        // Finish paginating
        fragment.loading = false;
    }
}
