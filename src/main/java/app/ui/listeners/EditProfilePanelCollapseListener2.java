/*
 * Collapses the edit-profile sliding panel on tap, by setting the panel's state to COLLAPSED
 * through the activity's binding, the same action as the other collapse listener.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class EditProfilePanelCollapseListener2 implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfilePanelCollapseListener2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
