/*
 * Copies the selected layer of the template editor. A new LayerView built from the current layer
 * and the selected one is added to the toolbar layout and to layerViews, and becomes the
 * selection. After each click that passes the selection check, the panel is anchored, the layer
 * list is refreshed and an event is logged.
 */
package app.ui.listeners;

import android.view.View;

import app.editor.LayerView;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class DuplicatePatternClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public DuplicatePatternClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemplateEditActivity activity = this.activity;
        if (activity.editorFragment != null) {
            if (activity.editorFragment.selectedView != null && activity.editorFragment.selectedTool == 3) {
                LayerView originalLayer = (LayerView) activity.editorFragment.selectedView;

                // Without a current layer no copy is made, but the panel, layer list and event log
                // steps below still run.
                if (activity.editorFragment.getCurrentLayer() != null) {
                    LayerView duplicateLayer = new LayerView(activity.editorFragment, activity.editorFragment.getCurrentLayer(), originalLayer, activity.editorFragment.canvasWidth, activity.editorFragment.canvasHeight);

                    activity.editorFragment.binding.toolbarLayout.addView(duplicateLayer);
                    activity.editorFragment.layerViews.add(duplicateLayer);

                    // The selection is cleared before the copy is selected, so the original layer
                    // loses its selection.
                    activity.editorFragment.clearSelection();
                    duplicateLayer.select();
                    activity.editorFragment.updateUploadButton();
                }

                activity.setPanelAnchored();
                if (activity.layerAdapter != null) {
                    activity.layerAdapter.notifyDataSetChanged();
                }

                ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_pattern_duplicate");
            }
        }
    }
}
