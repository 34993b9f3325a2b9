/*
 * On click, does nothing while editorFragment is null. Otherwise it clears the fragment's
 * selection, hides the default text layout and anchors the panel, in that order.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.ui.TemplateFragment;

public final class TemplateDoneClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateDoneClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TemplateFragment fragment = activity.editorFragment;
        if (fragment == null) return;
        fragment.clearSelection();
        activity.hideTextDefaultLayout();
        activity.setPanelAnchored();
    }
}
