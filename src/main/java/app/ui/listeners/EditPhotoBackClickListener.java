/*
 * Click handler that routes a tap to the photo edit screen's onBackPressed, so the on-screen
 * button acts like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditPhotoActivity;

public final class EditPhotoBackClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public EditPhotoBackClickListener(final EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
