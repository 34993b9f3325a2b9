/*
 * Finishes the email verification activity when the dialog it is set on is dismissed, whether by a
 * button, by cancel or by code.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final EmailVerificationActivity activity;

    public FinishOnDismissListener(EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
