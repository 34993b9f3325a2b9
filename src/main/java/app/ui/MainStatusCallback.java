/*
 * Works like MainRetryCallback for FeedDetailFragment, but in the opposite direction. A network
 * failure or an unsuccessful or empty reply calls decrementLikeCount with state, and only the
 * network failure also shows the activity's network error. A successful reply changes nothing, and
 * nothing runs once the fragment is not ready.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import retrofit2.Response;
import retrofit2.Call;

public final class MainStatusCallback extends ApiCallback<StatusResponse> {
    /**
     * Fixed at 1 by the only constructor and passed to every decrementLikeCount call.
     */
    public final int state;
    public final FeedDetailFragment fragment;

    public MainStatusCallback(FeedDetailFragment feedDetailFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = feedDetailFragment;
        this.state = 1;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable t) {
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        FeedDetailFragment.decrementLikeCount(this.fragment, this.state);
        ((MainActivity) this.fragment.requireActivity()).showNetworkError();
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.c(apiCall, response);
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        // An empty body is treated like an error status, so both lead to the same decrement.
        if (response.body() == null || !response.isSuccessful()) {
            FeedDetailFragment.decrementLikeCount(this.fragment, this.state);
        }
    }
}
