package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to blocking a user from the block dialog. From a feed page: closes the dialog, marks the
 * owner blocked and redraws the page. From the comment sheet: closes the dialog and reloads the
 * comments.
 */
public final class BlockUserCallback3 extends ApiCallback<StatusResponse> {
    public final BlockConfirmDialog dialog;

    public BlockUserCallback3(BlockConfirmDialog dialog, Context context, Call<StatusResponse> call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable error) {
        if (dialog.isShowing()) {
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        if (response.body() == null || !response.isSuccessful()) {
            return;
        }
        dialog.dismiss();
        if (dialog.fragment instanceof FeedDetailFragment) {
            FeedDetailFragment fragment = (FeedDetailFragment) dialog.fragment;
            if (FeedDetailFragment.isFragmentReady(fragment) && dialog.feed != null && dialog.feed.getOwner() != null) {
                dialog.feed.getOwner().setDoIBlock(true);
                fragment.bindFeedView(false);
            }
        } else if (dialog.parentDialog instanceof CommentDialog2 && dialog.parentDialog.isShowing()) {
            ((CommentDialog2) dialog.parentDialog).loadComments();
        }
    }
}
