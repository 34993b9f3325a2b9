package app.ui;

import android.view.View;

/**
 * Closes the upload screen's user list dialog when its dimmed background or its close button is
 * tapped.
 */
public final class ReportDismissClickListener implements View.OnClickListener {
    public final UploadDialog dialog;

    public ReportDismissClickListener(UploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
