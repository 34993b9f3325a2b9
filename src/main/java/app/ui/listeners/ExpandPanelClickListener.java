/*
 * On click, sets the SlidingUpPanelLayout in EditProfileActivity's layout to the EXPANDED state,
 * opening the panel fully rather than leaving it anchored or collapsed.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ExpandPanelClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public ExpandPanelClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
