/*
 * Click handler that dismisses the ProfileOptionsDialog it was built with, whatever view it is
 * attached to.
 */
package app.ui;

import android.view.View;

public final class PanelDismissClickListener implements View.OnClickListener {
    public final ProfileOptionsDialog dialog;

    public PanelDismissClickListener(ProfileOptionsDialog profileOptionsDialog) {
        dialog = profileOptionsDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
