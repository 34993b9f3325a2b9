/*
 * Click handler that sets the editor's selected layer to centered text, then refreshes the text
 * controls, anchors the sliding panel and logs an analytics event.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;
import app.support.ComponentHolder;

public final class AlignCenterClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public AlignCenterClickListener(TemplateEditActivity activity) {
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

        // Acts only when the editor's selected tool is 2. Any other tool, a missing fragment or no
        // selection leaves the view untouched and logs nothing.
        if (activity.editorFragment.selectedTool != 2) {
            return;
        }

        ((LayerView) activity.editorFragment.selectedView).setTextAlignment("center");
        activity.showTextControls();
        activity.setPanelAnchored();

        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_text_align");
    }
}
