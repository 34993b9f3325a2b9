/*
 * Deletes the selected layer of the template editor on click, then anchors the panel, refreshes
 * the layer list and logs an analytics event.
 */
package app.ui.listeners;

import android.view.View;

import app.editor.LayerView;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class DeletePatternClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public DeletePatternClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemplateEditActivity activity = this.activity;
        if (activity.editorFragment != null) {
            // Nothing happens unless a view is selected and selectedTool is 3. The selected view
            // is then cast to LayerView, so with that tool the selection must be a layer.
            if (activity.editorFragment.selectedView != null && activity.editorFragment.selectedTool == 3) {
                activity.editorFragment.removeLayer((LayerView) activity.editorFragment.selectedView);
                activity.setPanelAnchored();
                if (activity.layerAdapter != null) {
                    activity.layerAdapter.notifyDataSetChanged();
                }
                ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_pattern_delete");
            }
        }
    }
}
