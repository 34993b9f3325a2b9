/*
 * Handles the server reply to a follow request made from a feed detail page. The base onResponse
 * runs first, so an HTTP 401 still starts revalidation. After that, a successful body marks the
 * Feed's owner as followed, and the page is redrawn only if the fragment is still ready.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to following a feed's owner from its detail page: marks the owner followed and redraws
 * the page, which hides the follow button.
 */
public final class FollowCallback3 extends ApiCallback<StatusResponse> {
    public final FeedDetailFragment fragment;
    public final Feed feed;

    public FollowCallback3(FeedDetailFragment fragment, Context context, Call<StatusResponse> call, Feed feed) {
        super(context, call);
        this.fragment = fragment;
        this.feed = feed;
    }

    /**
     * This override does not call the base logging. It only shows a toast, and only while the
     * fragment is ready, because requireContext throws when the fragment has no context.
     */
    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        // A null body, an unsuccessful code or a feed without an owner stops here. A 401 has
        // already gone to the base class above.
        if (response.body() == null || !response.isSuccessful() || feed.getOwner() == null) {
            return;
        }
        // The owner is marked as followed even when the page is not redrawn.
        feed.getOwner().setDoIFollow(true);
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.bindFeedView(false);
        }
    }
}
