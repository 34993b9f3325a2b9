/*
 * Click handler that routes a tap to the edit screen's own onBackPressed, so the on-screen button
 * acts like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class EditActivityBackClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivityBackClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
