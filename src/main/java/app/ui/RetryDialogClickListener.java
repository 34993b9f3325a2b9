/*
 * Handles a click in the comment options dialog. A guest has the drawer opened while the dialog
 * stays up. Any other user has the dialog dismissed and a block confirmation dialog opened over
 * the parent comment dialog, which carries this dialog's comment and sub-comment.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.support.AppUtils;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import app.util.FragmentUtils;

public final class RetryDialogClickListener implements View.OnClickListener {
    public final CommentMoreDialog dialog;

    public RetryDialogClickListener(CommentMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        CommentMoreDialog dialog = this.dialog;

        if (AppUtils.isGuestUser(dialog.getContext())) {
            if (dialog.isShowing()) {
                // The drawer opens only while the dialog is showing and has an activity, and the
                // activity must be a MainActivity for the cast.
                if (dialog.activity != null) {
                    ((MainActivity) dialog.activity).openDrawer(false);
                }
            }
        } else {

            dialog.dismiss();

            // parentDialog must be a CommentDialog2, or the cast throws ClassCastException.
            CommentDialog2 parent = (CommentDialog2) dialog.parentDialog;
            // The confirmation dialog is shown only while the parent's activity is alive.
            if (FragmentUtils.isActivityAlive(parent.activity)) {
                BlockConfirmDialog confirmDialog = new BlockConfirmDialog(parent.activity, parent, dialog.comment, dialog.subComment);
                confirmDialog.show();
                WindowManager.LayoutParams lp = androidx.fragment.app.AssetListHelper.windowParams(0, confirmDialog.getWindow());
                lp.copyFrom(confirmDialog.getWindow().getAttributes());
                lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                // Only the width is stretched to match the parent; the height keeps the window's
                // own value.
                confirmDialog.getWindow().setAttributes(lp);
            }
        }
    }
}
