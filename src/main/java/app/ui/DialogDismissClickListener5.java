/*
 * Closes the held DeleteAccountDialog each time the view this listener is set on is clicked, and
 * does nothing else.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClickListener5 implements View.OnClickListener {

    public final DeleteAccountDialog dialog;

    public DialogDismissClickListener5(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
