/*
 * Confirm handler of the report-comment check dialog. It closes that dialog and opens a
 * CommentDialog for the same comment and sub-comment. The new dialog is hosted by the parent
 * comment dialog's activity and fills the whole window.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.util.FragmentUtils;

public final class ReportClickListener implements View.OnClickListener {

    public final ReportCommentDialog dialog;

    public ReportClickListener(ReportCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The cast holds because the ReportCommentDialog constructor only accepts a CommentDialog2
        // as its parent.
        CommentDialog2 commentDialog = (CommentDialog2) dialog.parentDialog;
        Activity activity = commentDialog.activity;
        // If the activity is not alive, only the dismiss above happens.
        if (FragmentUtils.isActivityAlive(activity)) {
            Dialog reportDialog = new CommentDialog(
                    activity,
                    commentDialog,
                    dialog.comment,
                    dialog.subComment);

            reportDialog.show();

            WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, reportDialog.getWindow());
            layoutParams.copyFrom(reportDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Unlike the other dialogs here, the height is widened too, so this dialog covers the
            // whole window.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            reportDialog.getWindow().setAttributes(layoutParams);
        }
    }

}
