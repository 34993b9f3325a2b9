/*
 * Click handler that dismisses the TemplatesDialog it was built with, whatever view it is attached
 * to.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClickListener3 implements View.OnClickListener {
    public final TemplatesDialog dialog;

    public DialogDismissClickListener3(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
