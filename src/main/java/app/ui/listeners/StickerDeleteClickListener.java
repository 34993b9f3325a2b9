/*
 * Click handler that removes the editor's selected layer when tool 1 is active, then anchors the
 * panel, refreshes the asset list and logs a delete event.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;
import app.support.ComponentHolder;

public final class StickerDeleteClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public StickerDeleteClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.editorFragment == null) {
            return;
        }

        if (activity.editorFragment.selectedView == null) {
            return;
        }

        // Tool 1 is the only value that allows deletion. Other tools return without removing
        // anything or logging.
        if (activity.editorFragment.selectedTool != 1) {
            return;
        }

        activity.editorFragment.removeLayer((LayerView) activity.editorFragment.selectedView);
        activity.setPanelAnchored();
        // The adapter can be null, and then only the layer is removed and the event is still
        // logged.
        RecyclerView.Adapter adapter = activity.assetAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_sticker_delete");
    }
}
