/*
 * Dismisses the ReportCommentDialog it was given whenever the view it is attached to is clicked.
 */
package app.ui;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final ReportCommentDialog dialog;

    public DialogCloseClickListener(ReportCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
