/*
 * Handles the response of a block call made from the feed options dialog. On success it closes the
 * dialog, updates the feed's block flag and rebinds the detail view; on failure it shows an error
 * toast. Both paths do nothing once the dialog's fragment is no longer alive.
 */
package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import retrofit2.Response;
import retrofit2.Call;

public final class FeedBlockCallback extends ApiCallback<StatusResponse> {
    public final FeedOptionsDialog dialog;

    public FeedBlockCallback(FeedOptionsDialog dialog, Context context, Call apiCall, Feed feed) {
        super(context, apiCall);
        this.dialog = dialog;
        this.feed = feed;
    }

    public final Feed feed;

    @Override
    public final void b(Call<StatusResponse> call, Throwable t) {
        FeedOptionsDialog dialog = this.dialog;
        if (!isAlive(dialog.fragment)) {
            return;
        }
        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.c(call, response);
        FeedOptionsDialog dialog = this.dialog;
        if (!isAlive(dialog.fragment)) {
            return;
        }
        if (response.body() != null && response.isSuccessful()) {
            dialog.dismiss();
            // The feed given to the constructor is updated before the detail fragment rebinds its
            // view with false.
            feed.setDoIBlock(false);
            ((FeedDetailFragment) dialog.fragment).bindFeedView(false);
        }
    }
}
