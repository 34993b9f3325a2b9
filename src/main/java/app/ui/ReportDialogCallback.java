package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to blocking a comment from the block dialog of the comment sheet: closes the dialog and
 * reloads the sheet's comments, as DialogStatusCallback does for a sub-comment.
 */
public final class ReportDialogCallback extends ApiCallback<StatusResponse> {
    public final BlockConfirmDialog holder;

    public ReportDialogCallback(BlockConfirmDialog blockConfirmDialog, Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
        this.holder = blockConfirmDialog;
    }

    @Override
    public final void onFailure(Call<StatusResponse> apiCall, Throwable th) {
        if (!FragmentUtils.isAdded(holder.fragment)) {
            return;
        }
        Toast.makeText(holder.getContext(), holder.getContext().getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.onResponse(apiCall, response);
        Dialog dialog = holder.parentDialog;
        if (dialog == null || !dialog.isShowing() || response.body() == null || !response.isSuccessful()) {
            return;
        }
        holder.dismiss();
        ((CommentDialog2) dialog).loadComments();
    }
}
