package app.ui;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import xc.a0_2;
import xc.b_2;

public final class MainStatusCallback extends ApiCallback<StatusResponse> {
    public final int state;
    public final FeedDetailFragment fragment;

    /**
     * state is always 1 here, so each failed outcome lowers the like count by exactly one.
     */
    public MainStatusCallback(FeedDetailFragment feedDetailFragment, Context context, b_2 apiCall) {
        super(context, apiCall);
        this.fragment = feedDetailFragment;
        this.state = 1;
    }

    /**
     * Receives the Throwable. Does nothing once the fragment is no longer ready, so no view or
     * activity is touched after teardown.
     */
    @Override
    public final void b(b_2<StatusResponse> apiCall, Throwable t) {
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        FeedDetailFragment.decrementLikeCount(this.fragment, this.state);
        ((MainActivity) this.fragment.S()).showNetworkError();
    }

    @Override
    public final void c(b_2<StatusResponse> apiCall, a0_2<StatusResponse> response) {
        // super.c runs first on every response, even when the fragment is gone.
        super.c(apiCall, response);
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        // Lowers the count when response.b is null or response.a() is false.
        if (response.b == null || !response.a()) {
            FeedDetailFragment.decrementLikeCount(this.fragment, this.state);
        }
    }
}
