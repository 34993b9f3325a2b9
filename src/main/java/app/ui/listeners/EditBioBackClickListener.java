/*
 * Sends the bio editor's back button to the activity's onBackPressed, so a tap acts like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditBioActivity;

public final class EditBioBackClickListener implements View.OnClickListener {

    public final EditBioActivity activity;

    public EditBioBackClickListener(EditBioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
