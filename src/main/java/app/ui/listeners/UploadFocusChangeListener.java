/*
 * Expands the upload screen's sliding panel when the watched view gains focus, and collapses it
 * when the view loses focus.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.UploadActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class UploadFocusChangeListener implements View.OnFocusChangeListener {
    public final UploadActivity activity;

    public UploadFocusChangeListener(final UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // This applies only on API 28 (Android P) and later; on older versions, focus changes
        // leave the panel as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasFocus) {
                activity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                activity.binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }
}
