/*
 * Click handler that routes a tap to the bio edit screen's onBackPressed, so the on-screen button
 * acts like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditBioActivity;

public final class EditBioBackClickListener2 implements View.OnClickListener {
    public final EditBioActivity activity;

    public EditBioBackClickListener2(final EditBioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
