/*
 * Handles the reply to a status request made from BlockConfirmDialog. A failure shows an error
 * toast if the dialog's fragment is still added. A successful reply with a body closes the confirm
 * dialog and reloads the comments of its parent dialog, which is cast to CommentDialog2.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import retrofit2.Response;
import retrofit2.Call;

public final class DialogStatusCallback extends ApiCallback<StatusResponse> {
    public final BlockConfirmDialog holder;

    public DialogStatusCallback(BlockConfirmDialog blockConfirmDialog, Context context, Call apiCall) {
        super(context, apiCall);
        this.holder = blockConfirmDialog;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable th) {
        BlockConfirmDialog blockConfirmDialog = this.holder;
        // No toast is raised once the fragment is no longer added.
        if (!FragmentUtils.isAdded(blockConfirmDialog.fragment)) {
            return;
        }
        Toast.makeText(blockConfirmDialog.getContext(), blockConfirmDialog.getContext().getString(R.string.error_toast_message), 0).show();
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.c(apiCall, response);
        BlockConfirmDialog blockConfirmDialog = this.holder;
        Dialog dialog = blockConfirmDialog.parentDialog;
        // Nothing happens unless the parent dialog exists and is still showing.
        if (dialog != null && dialog.isShowing()) {
            StatusResponse body = response.body();
            // A null body or an unsuccessful status leaves both dialogs as they are.
            if (body == null || !response.isSuccessful()) {
                return;
            }
            blockConfirmDialog.dismiss();
            ((CommentDialog2) blockConfirmDialog.parentDialog).loadComments();
        }
    }
}
