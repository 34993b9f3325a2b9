/*
 * Collapses the edit-profile sliding panel when the bound view is tapped, by setting the panel's
 * state to COLLAPSED through the activity's binding.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class EditProfilePanelCollapseListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfilePanelCollapseListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
