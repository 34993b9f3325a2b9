/*
 * On click, removes the layer selected in TemplateEditActivity's editor fragment, anchors the
 * panel, refreshes listAdapter and logs the delete event. Nothing happens without a fragment,
 * without a selected view, or when selectedTool is not 2.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;
import app.support.ComponentHolder;
import app.ui.TemplateFragment;

public final class TextDeleteClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TextDeleteClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemplateFragment fragment = activity.editorFragment;
        if (fragment != null) {
            View selectedView = fragment.selectedView;
            // The cast below throws ClassCastException if selectedView is not a LayerView.
            if (selectedView != null && fragment.selectedTool == 2) {
                fragment.removeLayer((LayerView) selectedView);
                activity.setPanelAnchored();
                RecyclerView.Adapter adapter = activity.listAdapter;
                if (adapter != null) {
                    // notifyDataSetChanged rebinds every row, because the removed layer's position
                    // is not passed to the adapter.
                    adapter.notifyDataSetChanged();
                }
                // Logged only when a layer was actually removed.
                ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_text_delete");
            }
        }
    }
}
