/*
 * Click handler that forwards a tap to EditProfileActivity.onBackPressed, giving the view the same
 * effect as the system Back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

public final class EditProfileBackClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileBackClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
