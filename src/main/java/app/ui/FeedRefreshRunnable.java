/*
 * Runnable that, if the detail fragment is resumed and has a feed, tells the server the feed was
 * viewed.
 */
package app.ui;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

public final class FeedRefreshRunnable implements Runnable {
    public final FeedDetailFragment fragment;

    public FeedRefreshRunnable(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FeedDetailFragment fragment = this.fragment;
        // Reads the fragment's own isResumed field, so a run that happens after the fragment
        // pauses sends nothing.
        if (fragment.isResumed) {
            if (fragment.feed != null) {
                Call<StatusResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().markFeedViewed(fragment.feed.getSeq());
                // The reply is handled only by the base callback, so the result does not change
                // the screen.
                call.enqueue(new FeedRefreshCallback(fragment.requireContext(), call));
            }
        }
    }
}
