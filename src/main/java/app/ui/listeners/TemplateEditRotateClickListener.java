/*
 * Snaps the selected layer's rotation, anchors the panel and logs the click; nothing happens when
 * there is no editor fragment or no selected view.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;
import app.support.ComponentHolder;

public final class TemplateEditRotateClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditRotateClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.editorFragment == null || activity.editorFragment.selectedView == null) {
            return;
        }

        ((LayerView) activity.editorFragment.selectedView).snapRotation();
        // The panel is anchored only after a snap has been done, unlike the crop listener, which
        // anchors it on every tap.
        activity.setPanelAnchored();
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_sticker_rotate");
    }
}
