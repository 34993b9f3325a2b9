/*
 * Keeps at most one spinner dialog in a static field. Each show hides the previous dialog first,
 * and all three methods synchronize on the class.
 */
package com.torvovio.line.android.contents.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * One loading indicator at a time: a small undecorated dialog with a spinner over the activity.
 */
public class LoadingHelper {

    private static Dialog dialog;

    public static synchronized void show(Activity activity) {
        // Dismisses any earlier dialog even when the new activity is null or finishing and nothing
        // new is shown.
        hide();
        if (activity == null || activity.isFinishing()) return;
        Dialog d = new Dialog(activity);
        // Not cancelable, so Back does not close it; only hide does.
        d.setCancelable(false);
        d.setContentView(new ProgressBar(activity));
        if (d.getWindow() != null) d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();
        dialog = d;
    }

    public static synchronized void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the activity is already gone
            }
            // Cleared even when dismiss threw, so a later show or isShowing does not see a dead
            // dialog.
            dialog = null;
        }
    }

    public static synchronized boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
