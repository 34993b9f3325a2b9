/*
 * Closes the ProfileOptionsDialog it holds on any click of its view, with no other side effects.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClickListener4 implements View.OnClickListener {
    public final ProfileOptionsDialog dialog;

    public DialogDismissClickListener4(ProfileOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
