/*
 * On click, dismisses the OptionsDialog2 this listener was built with.
 */
package app.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final OptionsDialog2 dialog;

    public CloseClickListener(final OptionsDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
