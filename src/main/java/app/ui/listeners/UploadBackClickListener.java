/*
 * Sends the upload screen's back button to the activity's onBackPressed, so a tap acts like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.UploadActivity;

public final class UploadBackClickListener implements View.OnClickListener {

    public final UploadActivity activity;

    public UploadBackClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
