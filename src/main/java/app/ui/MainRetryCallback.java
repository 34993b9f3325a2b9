/*
 * Handles the reply to a status request from FeedDetailFragment. While the fragment is ready, a
 * network failure or a reply without a successful body calls incrementLikeCount. Only the network
 * failure also shows the activity's network error, and a successful reply changes nothing.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import retrofit2.Response;
import retrofit2.Call;

public final class MainRetryCallback extends ApiCallback<StatusResponse> {
    public final FeedDetailFragment fragment;

    public MainRetryCallback(FeedDetailFragment feedDetailFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = feedDetailFragment;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable t) {
        // Readiness is checked first, so nothing touches the fragment after it has gone.
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        FeedDetailFragment.incrementLikeCount(this.fragment);
        ((MainActivity) this.fragment.requireActivity()).showNetworkError();
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.c(apiCall, response);
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        // A 2xx reply with an empty body counts as a failure here, the same as an error status.
        if (response.body() == null || !response.isSuccessful()) {
            FeedDetailFragment.incrementLikeCount(this.fragment);
        }
    }
}
