/*
 * Sends the edit screen's back button to the activity's onBackPressed, the same method the system
 * back key calls by default.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class EditBackClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditBackClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
