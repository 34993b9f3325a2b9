/*
 * Handles the reply to a share request for a feed shown in FeedDetailFragment. A successful reply
 * with a body increments the feed's share count by one and shows the formatted count. A failure is
 * handed to MainActivity's request failure handling.
 */
package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;

public final class ShareCountCallback extends ApiCallback<StatusResponse> {

    public final FeedDetailFragment fragment;
    public final Feed feed;

    public ShareCountCallback (FeedDetailFragment fragment, Context context, Call<StatusResponse> call, Feed feed) {
        super(context, call);
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable error) {
        // Nothing happens unless isFragmentReady passes. The host is then cast to MainActivity, so
        // another activity type would throw ClassCastException.
        if (!FeedDetailFragment.isFragmentReady(fragment)) {
            return;
        }
        ((MainActivity) fragment.requireActivity()).handleRequestFailure();
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        if (!FeedDetailFragment.isFragmentReady(fragment)) {
            return;
        }
        if (response.body() != null && response.isSuccessful()) {
            // The model count is updated even if the later alive check fails, for example 9
            // becomes 10. The second FragmentUtils.isAlive check guards only the text update.
            feed.setShareCnt(feed.getShareCnt() + 1);
            if (FragmentUtils.isAlive(fragment)) {
                fragment.binding.shareCountText.setText(
                        AppUtils.formatCount(feed.getShareCnt())
                );
            }
        }
    }
}
