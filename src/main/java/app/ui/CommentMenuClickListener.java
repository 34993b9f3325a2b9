/*
 * Handles the action of a comment menu sheet. After dismissing the sheet, it deletes the top-level
 * comment if the user owns it, otherwise deletes the sub-comment if the user owns that, and
 * otherwise opens a report dialog over the sheet's parent CommentDialog2. A comment delete is
 * enqueued with ActionStatusCallback and a sub-comment delete with StatusUpdateCallback.
 */
package app.ui;

import retrofit2.Call;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.util.FragmentUtils;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;

public final class CommentMenuClickListener implements View.OnClickListener {

    public final CommentMoreDialog sheet;

    public CommentMenuClickListener(CommentMoreDialog v) {
        sheet = v;
    }

    @Override
    public final void onClick(View view) {
        CommentMoreDialog sheet = this.sheet;
        sheet.dismiss();
        Comment comment = sheet.comment;
        // A null comment, or one owned by someone else, falls through to the sub-comment check, so
        // when both are present and the comment is the user's, the comment is deleted.
        if (comment == null || !comment.getOwner().isMe(sheet.getContext())) {
            SubComment s = sheet.subComment;
            if (s != null && s.getOwner().isMe(sheet.getContext())) {
                retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(sheet.getContext()).createApi().deleteSubComment(s.getSeq());
                call.enqueue(new StatusUpdateCallback(sheet, sheet.getContext(), call));
            } else {
                // parentDialog is cast to CommentDialog2, so this branch assumes that dialog type;
                // the report dialog receives both the comment and the sub-comment, and either may
                // be null.
                CommentDialog2 parentDialog = (CommentDialog2) sheet.parentDialog;
                Activity activity = parentDialog.activity;
                if (FragmentUtils.isActivityAlive(activity)) {
                    Dialog dialog = new ReportCommentDialog(activity, parentDialog, comment, s);
                    dialog.show();

                    WindowManager.LayoutParams param = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
                    // The window attributes are copied only after show(). Width -1 is
                    // WindowManager.LayoutParams.MATCH_PARENT, which stretches the dialog across
                    // the screen.
                    param.copyFrom(dialog.getWindow().getAttributes());
                    param.width = -1;
                    dialog.getWindow().setAttributes(param);
                }
            }
        } else {
            retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(sheet.getContext()).createApi().deleteComment(comment.getSeq());
            call.enqueue(new ActionStatusCallback(sheet, sheet.getContext(), call));
        }
    }

}
