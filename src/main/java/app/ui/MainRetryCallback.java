package app.ui;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import xc.a0_2;
import xc.b_2;

public final class MainRetryCallback extends ApiCallback<StatusResponse> {
    public final FeedDetailFragment fragment;

    public MainRetryCallback(FeedDetailFragment feedDetailFragment, Context context, b_2 apiCall) {
        super(context, apiCall);
        this.fragment = feedDetailFragment;
    }

    /**
     * Receives the Throwable; the like count is raised by one to offset the change.
     */
    @Override
    public final void b(b_2<StatusResponse> apiCall, Throwable t) {
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        // Runs before the error is shown; it is skipped entirely once the fragment is not ready.
        FeedDetailFragment.incrementLikeCount(this.fragment);
        ((MainActivity) this.fragment.S()).showNetworkError();
    }

    @Override
    public final void c(b_2<StatusResponse> apiCall, a0_2<StatusResponse> response) {
        super.c(apiCall, response);
        if (!FeedDetailFragment.isFragmentReady(this.fragment)) {
            return;
        }
        // Also raises the count when response.b is null or response.a() is false.
        if (response.b == null || !response.a()) {
            FeedDetailFragment.incrementLikeCount(this.fragment);
        }
    }
}
