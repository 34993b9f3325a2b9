/*
 * Closes the email verification dialog when the view this listener is set on is clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener7 implements View.OnClickListener {
    public final EmailVerificationDialog dialog;

    public DismissClickListener7(EmailVerificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
