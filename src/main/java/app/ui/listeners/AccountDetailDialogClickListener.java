/*
 * On click, shows DeleteAccountDialog2 over AccountDetailActivity and then stretches the dialog's
 * window to the full screen width.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.torvovio.line.android.contents.ui.activity.AccountDetailActivity;

import app.ui.DeleteAccountDialog2;

public final class AccountDetailDialogClickListener implements View.OnClickListener {
    public final AccountDetailActivity activity;

    public AccountDetailDialogClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new DeleteAccountDialog2(activity);
        dialog.show();
        WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
        // The dialog is already showing when this runs. copyFrom loads the window's current
        // attributes into params, so the only value that changes is the width, set to
        // MATCH_PARENT.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
