package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import xc.a0_2;
import xc.b_2;

public final class DialogStatusCallback extends ApiCallback<StatusResponse> {
    public final BlockConfirmDialog holder;

    public DialogStatusCallback(BlockConfirmDialog blockConfirmDialog, Context context, b_2 apiCall) {
        super(context, apiCall);
        this.holder = blockConfirmDialog;
    }

    /**
     * Receives the Throwable; the toast appears only while the owning fragment is added.
     */
    @Override
    public final void b(b_2<StatusResponse> apiCall, Throwable th) {
        BlockConfirmDialog blockConfirmDialog = this.holder;
        if (!FragmentUtils.isAdded(blockConfirmDialog.fragment)) {
            return;
        }
        Toast.makeText(blockConfirmDialog.getContext(), blockConfirmDialog.getContext().getString(R.string.error_toast_message), 0).show();
    }

    @Override
    public final void c(b_2<StatusResponse> apiCall, a0_2<StatusResponse> response) {
        super.c(apiCall, response);
        BlockConfirmDialog blockConfirmDialog = this.holder;
        // A response that arrives after the parent dialog is gone or hidden is dropped.
        Dialog dialog = blockConfirmDialog.parentDialog;
        if (dialog != null && dialog.isShowing()) {
            StatusResponse body = response.b;
            if (body == null || !response.a()) {
                return;
            }
            // Closes this dialog and then reloads the parent's comments. parentDialog must be a
            // CommentDialog2 or the cast throws.
            blockConfirmDialog.dismiss();
            ((CommentDialog2) blockConfirmDialog.parentDialog).loadComments();
        }
    }
}
