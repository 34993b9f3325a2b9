/*
 * Applies the result of a feed detail request to a FeedDetailFragment. The Response overload
 * stores the returned feed detail and rebinds the view, while the Throwable overload reports the
 * failure to MainActivity. Both stop early when FeedDetailFragment.isFragmentReady rejects the
 * fragment.
 */
package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.FeedDetailResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import app.remote.ApiCallback;

public final class FeedDetailCallback extends ApiCallback<FeedDetailResponse> {

    public final FeedDetailFragment feedFragment;

    public FeedDetailCallback(FeedDetailFragment f, Context c, retrofit2.Call call) {
        super(c, call);
        feedFragment = f;
    }

    @Override
    public final void b(retrofit2.Call<FeedDetailResponse> call, Throwable t) {
        FeedDetailFragment f = feedFragment;
        // The host activity is cast to MainActivity below, so this callback assumes the fragment
        // lives in that activity.
        if (!FeedDetailFragment.isFragmentReady(f)) {
            return;
        }
        ((MainActivity) f.requireActivity()).onRequestFailed();
    }

    @Override
    public final void c(retrofit2.Call<FeedDetailResponse> call, retrofit2.Response<FeedDetailResponse> response) {
        super.c(call, response);

        FeedDetailFragment f = feedFragment;
        if (!FeedDetailFragment.isFragmentReady(f)) {
            return;
        }

        Object result = response.body();
        if (result != null) {
            if (response.isSuccessful()) {
                f.feed = response.body().getData().getFeedDetail();
                // feed must be assigned before bindFeedView, which receives true after each
                // successful load.
                f.bindFeedView(true);
            }
        }
    }

}
