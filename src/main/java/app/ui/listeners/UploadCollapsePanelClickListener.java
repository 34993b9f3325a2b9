/*
 * Collapses the upload screen's sliding panel on each tap, whatever state the panel is in.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.UploadActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class UploadCollapsePanelClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadCollapsePanelClickListener(final UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
