/*
 * Click handler that deselects the editor's current layer, hides the font panel and anchors the
 * sliding panel. It does nothing while the editor fragment is absent.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateResetClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateResetClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.editorFragment == null) {
            return;
        }

        activity.editorFragment.clearSelection();
        activity.hideFontPanel();
        activity.setPanelAnchored();
    }
}
