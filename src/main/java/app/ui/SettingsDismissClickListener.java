package app.ui;

import android.view.View;

/**
 * Closes the upload screen's user list dialog from its close button.
 */
public final class SettingsDismissClickListener implements View.OnClickListener {
    public final UploadDialog dialog;

    public SettingsDismissClickListener(UploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
