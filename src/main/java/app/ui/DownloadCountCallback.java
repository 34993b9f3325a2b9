/*
 * Handles the download-count request made by FeedDetailFragment. On success it adds one to the
 * feed's local download count and shows the formatted value; on failure it shows MainActivity's
 * network error. Both paths stop once isFragmentReady fails.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class DownloadCountCallback extends ApiCallback<StatusResponse> {
    public final FeedDetailFragment fragment;
    public final Feed feed;

    public DownloadCountCallback(final FeedDetailFragment fragment, final Context context, final Call call, final Feed feed) {
        super(context, call);
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public final void b(final Call<StatusResponse> call, final Throwable t) {
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;

        ((MainActivity) fragment.requireActivity()).showNetworkError();
    }

    @Override
    public final void c(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        super.c(call, response);

        if (!FeedDetailFragment.isFragmentReady(fragment)) return;

        if (response.body() != null && response.isSuccessful()) {
            // The count is raised locally by one instead of being read from the response, e.g. 41
            // becomes 42.
            feed.setDownloadCnt(feed.getDownloadCnt() + 1);
            // Only the label update depends on the view being available; the feed model is changed
            // either way.
            if (FragmentUtils.isViewAvailable(fragment)) fragment.binding.downloadCountText.setText(AppUtils.formatCount(feed.getDownloadCnt()));
        }
    }
}
