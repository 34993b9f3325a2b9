/*
 * Closes the exit dialog, finishes the activity it was created with and logs click_edit_exit. The
 * dialog's context must be an Activity, or the cast throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.support.ComponentHolder;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final EditExitDialog dialog;

    public ExitConfirmClickListener(EditExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        final Activity activity = (Activity) dialog.context;
        activity.finish();
        ComponentHolder.getInstance(dialog.context).logEvent("click_edit_exit");
    }
}
