/*
 * Applies the color of a clicked palette cell in the template editor, with the adapter's mode
 * choosing the target. Mode 0 sets the canvas background, mode 1 the selected layer's text color,
 * and mode 2 its text background. A colorValue of -1 marks the leading "none" cell: in mode 0 it
 * resets the background, and in mode 2 it clears the text background. After each change the
 * activity's panels are refreshed and the other adapters are notified so their check marks follow
 * the new state. Modes 1 and 2 also log a click event.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.support.ComponentHolder;
import app.ui.TemplateFragment;
import app.editor.LayerTextView;
import app.editor.LayerView;

public final class TemplateColorClickListener implements View.OnClickListener {

    public final TemplatePaletteAdapter.ColorViewHolder holder;

    public TemplateColorClickListener(TemplatePaletteAdapter.ColorViewHolder colorViewHolder) {
        this.holder = colorViewHolder;
    }

    @Override
    public final void onClick(View v) {
        TemplatePaletteAdapter.ColorViewHolder vh = holder;
        TemplatePaletteAdapter adapter = vh.adapter;
        // mode is fixed when the adapter is created, so one palette always targets the same
        // property.
        int mode = adapter.mode;

        if (mode == 0) {
            int colorValue = vh.colorValue;
            // -1 is the value onBindViewHolder gives position 0 in modes 0 and 2.
            if (colorValue == -1) {
                ((TemplateEditActivity) adapter.activity).resetBackground();
            } else {
                TemplateEditActivity activity = (TemplateEditActivity) adapter.activity;
                TemplateFragment fragment = activity.editorFragment;
                if (fragment != null) {
                    // The value passes through AppConstants.opaque before becoming the
                    // ColorDrawable, the same way the palette swatches are drawn.
                    fragment.binding.imageView.setImageDrawable(new android.graphics.drawable.ColorDrawable(AppConstants.opaque(colorValue)));
                    // paletteIndex stores the color value itself, not a position, because the
                    // palette compares it with each cell's colorValue to place the check. imageId
                    // and solidColor are cleared so the palette no longer hides every mark in mode
                    // 0.
                    fragment.paletteIndex = colorValue;
                    fragment.imageId = null;
                    fragment.solidColor = null;

                    activity.updateBackgroundPreview();
                    activity.setPanelAnchored();

                    // The adapters may not exist yet, so each refresh is skipped when its adapter
                    // is null.
                    if (activity.paletteAdapter != null) activity.paletteAdapter.notifyDataSetChanged();
                    if (activity.fontAdapter != null) activity.fontAdapter.notifyDataSetChanged();
                    if (activity.assetAdapter != null) activity.assetAdapter.notifyDataSetChanged();
                }
            }
        } else if (mode == 1) {
            int colorValue = vh.colorValue;
            TemplateEditActivity activity = (TemplateEditActivity) adapter.activity;
            TemplateFragment fragment = activity.editorFragment;
            if (fragment != null) {
                View layer = fragment.selectedView;
                // The color is applied only when a view is selected and selectedTool is 2. The
                // palette uses the same condition when reading the color back, so the check mark
                // stays in step.
                if (layer != null && fragment.selectedTool == 2) {
                    ((LayerView) layer).setTextColor(colorValue);
                }

                // Panels still refresh when no layer qualifies. Mode 1 notifies the palette and
                // asset adapters, but not the font adapter.
                activity.showTextControls();
                activity.setPanelAnchored();

                if (activity.paletteAdapter != null) activity.paletteAdapter.notifyDataSetChanged();
                if (activity.assetAdapter != null) activity.assetAdapter.notifyDataSetChanged();
            }
            // Logged even when editorFragment is null and nothing changed.
            ComponentHolder.getInstance(adapter.appContext).logEvent("click_edit_text_color");
        } else if (mode == 2) {
            int colorValue = vh.colorValue;

            if (colorValue == -1) {
                // Clear the text background
                TemplateEditActivity activity = (TemplateEditActivity) adapter.activity;
                TemplateFragment fragment = activity.editorFragment;
                if (fragment != null) {
                    View layer = fragment.selectedView;
                    if (layer != null && fragment.selectedTool == 2) {
                        LayerTextView textView = ((LayerView) layer).textView;
                        if (textView != null) {
                            // Clearing sets a transparent background and stores -1 in
                            // fontBackgroundColor, the same value the "none" cell carries.
                            textView.setBackground(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            textView.fontBackgroundColor = -1;
                        }
                    }

                    activity.showTextControls();
                    activity.setPanelAnchored();

                    if (activity.paletteAdapter != null) activity.paletteAdapter.notifyDataSetChanged();
                    if (activity.assetAdapter != null) activity.assetAdapter.notifyDataSetChanged();
                }
            } else {
                TemplateEditActivity activity = (TemplateEditActivity) adapter.activity;
                TemplateFragment fragment = activity.editorFragment;
                if (fragment != null) {
                    View layer = fragment.selectedView;
                    if (layer != null && fragment.selectedTool == 2) {
                        ((LayerView) layer).setTextBackgroundColor(colorValue);
                    }

                    activity.showTextControls();
                    activity.setPanelAnchored();

                    if (activity.paletteAdapter != null) activity.paletteAdapter.notifyDataSetChanged();
                    if (activity.assetAdapter != null) activity.assetAdapter.notifyDataSetChanged();
                }
            }
            // Logged for both the clear and the set branch, including when nothing was applied.
            ComponentHolder.getInstance(adapter.appContext).logEvent("click_edit_text_bg_color");
        }
    }
}
