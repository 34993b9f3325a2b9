/*
 * Turns the scale seek bar's progress into a scale for the selected layer, but only for changes
 * made by the user.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;

public final class TemplateEditSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TemplateEditActivity activity;

    public TemplateEditSeekBarListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code pass false here, so moving the bar in code never rescales
        // the layer.
        if (fromUser) {
            // editorFragment itself is not null-checked, so it must already exist when the user
            // drags the bar.
            if (activity.editorFragment.selectedView == null) {
                return;
            }

            // Progress 0 gives 0.2, 50 gives 0.7 and 100 gives 1.2.
            float progressScale = ((float) progress / 100.0f) + 0.2f;
            ((LayerView) activity.editorFragment.selectedView).setScaleDiff(progressScale);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
