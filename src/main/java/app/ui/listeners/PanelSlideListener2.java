/*
 * Follows the edit screen's sliding panel. While the panel slides, the main content fades in step
 * with the slide offset. When the panel collapses, the keyboard is hidden and the editor is reset.
 * When the panel reaches the anchored state, it is sent straight on to collapsed.
 */
package app.ui.listeners;

import android.util.Log;

import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import app.util.FragmentUtils;
import android.view.View;

public final class PanelSlideListener2 implements SlidingUpPanelLayout.PanelSlideListener {

    public final EditActivity activity;

    public PanelSlideListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float f) {
        EditActivity activity2 = this.activity;
        // Alpha is 1 minus the offset; at offset 0.25 the content shows at 0.75, and it is fully
        // transparent at offset 1.
        activity2.binding.coordinatorRoot.setAlpha(1.0f - f);
        Log.d("athens_logging", "Offset: " + f);
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state) {
        SlidingUpPanelLayout.PanelState newState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        EditActivity activity2 = this.activity;
        if (state == newState) {
            FragmentUtils.hideKeyboard(activity2);
            int i = EditActivity.NO_OFFSET;
            // Hiding the keyboard comes before resetEditor, so the reset runs with the keyboard
            // already closed.
            activity2.resetEditor();
        } else if (state == SlidingUpPanelLayout.PanelState.ANCHORED) {
            // Switching from anchored to collapsed means this listener never leaves the panel
            // resting at the anchor point.
            activity2.binding.slidingPanel.setPanelState(newState);
        }
    }
}
