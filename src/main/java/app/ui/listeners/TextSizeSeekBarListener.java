/*
 * Sets the selected text layer's size from the seek bar. Only user drags act; progress set by code
 * is ignored. The size is the template_text_min dimension plus the progress, in pixels: for
 * example, a 24 px minimum and progress 10 give 34 px, so progress 0 maps to the minimum.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;

public final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TemplateEditActivity activity;

    public TextSizeSeekBarListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            TemplateEditActivity activity = this.activity;
            LayerView layerView = (LayerView) activity.editorFragment.selectedView;
            // With no selected layer, the change is dropped.
            if (layerView == null) {
                return;
            }

            int min = activity.getResources().getDimensionPixelSize(R.dimen.template_text_min);

            layerView.setTextSizePx(min + progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
