/*
 * Dismisses the held BlockDoneDialog when the view it is set on is clicked, with no other effect.
 */
package app.ui;

import android.view.View;

public final class SheetDismissClickListener3 implements View.OnClickListener {

    public final BlockDoneDialog dialog;

    public SheetDismissClickListener3(BlockDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
