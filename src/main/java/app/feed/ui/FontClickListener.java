/*
 * Handles a tap on a font row in the template editor. It applies the row's font name to the
 * selected layer while the text tool is active, shows the text controls, records the font's index
 * as recently used, refreshes the activity's adapters and logs an event. The adapter supplies both
 * the activity and the context.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.Arrays;

import app.editor.LayerView;
import app.support.AppUtils;
import app.support.ComponentHolder;
import app.ui.TemplateFragment;

/**
 * Class that implements {@link View.OnClickListener} and defines action performed upon
 * clicking {@link RecyclerView} child layout.
 */
public final class FontClickListener implements View.OnClickListener {

    public final FontAdapter.FontViewHolder holder;

    public FontClickListener(FontAdapter.FontViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // get the activity
        TemplateEditActivity activity = (TemplateEditActivity) holder.adapter.activity;
        String text = holder.fontName;
        TemplateFragment editorFragment = activity.editorFragment;

        // With no editor fragment, only the event is logged; with no selected view, the controls,
        // the font record and the adapters are still updated.
        if (editorFragment != null) {
            if (editorFragment.selectedView != null) {
                // apply the font only while the text tool (2) is selected
                int tool = editorFragment.selectedTool;

                if (tool == 2) {
                    LayerView layerView = (LayerView) editorFragment.selectedView;
                    layerView.setTextFont(text);
                }
            }

            activity.showTextControls();
            activity.setPanelAnchored();

            // set and update font records
            int index = Arrays.asList(AppConstants.FONT_NAMES).indexOf(text);
            AppUtils.saveRecentFont(activity.getApplicationContext(), index);

            // Each adapter is refreshed only if it is non-null.
            if (activity.paletteAdapter != null) {
                activity.paletteAdapter.notifyDataSetChanged();
            }

            if (activity.backgroundAdapter != null) {
                activity.backgroundAdapter.notifyDataSetChanged();
            }

            if (activity.assetAdapter != null) {
                activity.assetAdapter.notifyDataSetChanged();
            }
            System.gc();
        }

        ComponentHolder.getInstance(holder.adapter.context).logEvent("click_edit_text_font");
    }
}
