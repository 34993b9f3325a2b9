package app.ui;

import android.view.View;

/**
 * Cancel button of the comment options sheet: closes the sheet and nothing else.
 */
public final class ConfirmDismissClickListener implements View.OnClickListener {
    public final CommentMoreDialog dialog;

    public ConfirmDismissClickListener(CommentMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
