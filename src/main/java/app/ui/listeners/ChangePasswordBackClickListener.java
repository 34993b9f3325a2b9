/*
 * Makes the change-password screen's back control act like the system back key by calling the
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.ChangePasswordActivity;

public final class ChangePasswordBackClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordBackClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
