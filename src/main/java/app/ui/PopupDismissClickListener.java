/*
 * Click handler that dismisses the BlockUserDialog it was built with, whatever view it is attached
 * to.
 */
package app.ui;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {

    public final BlockUserDialog dialog;

    public PopupDismissClickListener(BlockUserDialog blockDialog) {
        this.dialog = blockDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
