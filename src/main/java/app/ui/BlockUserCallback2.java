/*
 * Handles the reply to a block-user request started from BlockConfirmDialog. A successful reply
 * with a body closes the dialog, marks the feed as blocked and rebinds the FeedDetailFragment
 * view. It then schedules ShowDetailRunnable on a new Handler 400 ms later. A failure only shows
 * an error toast.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;

public final class BlockUserCallback2 extends ApiCallback<StatusResponse> {

    public final BlockConfirmDialog dialog;
    public final Feed feed;

    public BlockUserCallback2 (BlockConfirmDialog dialog, Context context, Call<StatusResponse> call, Feed feed) {
        super(context, call);
        this.dialog = dialog;
        this.feed = feed;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable error) {
        // Both outcomes stop early when the dialog's fragment is no longer alive.
        if (!FragmentUtils.isAlive(dialog.fragment)) {
            return;
        }
        Toast.makeText(
                dialog.getContext(), dialog.getContext()
                        .getString(R.string.error_toast_message),
                Toast.LENGTH_SHORT
        )
                .show();
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        if (!FragmentUtils.isAlive(dialog.fragment)) {
            return;
        }
        // Only a non-null body with a successful status applies the block. The dialog's fragment
        // is cast to FeedDetailFragment, so a dialog owned by another fragment type would throw
        // ClassCastException. setDoIBlock(true) runs before bindFeedView so the rebind sees the
        // new state.
        if (response.body() != null && response.isSuccessful()) {
            (this.dialog).dismiss();
            (this.feed).setDoIBlock(true);
            ((FeedDetailFragment) dialog.fragment).bindFeedView(false);
            (new Handler())
                    .postDelayed(
                            new ShowDetailRunnable((FeedDetailFragment) this.dialog.fragment),
                            400L
                    );
        }
    }
}
