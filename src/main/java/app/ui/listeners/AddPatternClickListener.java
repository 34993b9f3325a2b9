/*
 * Adds a new editable layer to the template canvas when tapped, then refreshes the layer list,
 * opens the pattern panel and logs the tap. A layer is only created when the editor fragment
 * exists and has a canvas context.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.LayerView;
import app.support.ComponentHolder;
import app.ui.TemplateFragment;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class AddPatternClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public AddPatternClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateEditActivity activity = this.activity;
        TemplateFragment fragment = activity.editorFragment;
        // Without a fragment nothing happens at all: no panel, no adapter refresh and no logging.
        if (fragment == null) {
            return;
        }

        if (fragment.getCanvasContext() != null) {
            LayerView editor = new LayerView(fragment, fragment.getCanvasContext(), fragment.canvasWidth, fragment.canvasHeight);
            fragment.binding.canvasLayout.addView(editor);
            // The view is attached to the canvas and also tracked in layerViews, and the export
            // long-click listener builds its layers array from that list.
            fragment.layerViews.add(editor);
            editor.select();
            fragment.updateUploadButton();
        }

        // The adapter is refreshed even when no canvas context was available and no layer was
        // added.
        RecyclerView.Adapter adapter = activity.layerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        activity.showPatternPanel();

        ComponentHolder componentHolder = ComponentHolder.getInstance(activity.getApplicationContext());

        componentHolder.logEvent("click_edit_add_pattern");
    }
}
