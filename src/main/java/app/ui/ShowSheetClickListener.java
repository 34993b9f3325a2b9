/*
 * Click handler that calls UserActionDialog.sendUserStatus for the dialog's own user with the
 * value 1; the request itself is built there.
 */
package app.ui;

import android.view.View;

public final class ShowSheetClickListener implements View.OnClickListener {
    public final UserActionDialog dialog;

    public ShowSheetClickListener(UserActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UserActionDialog.sendUserStatus(dialog, dialog.user, 1);
    }
}
