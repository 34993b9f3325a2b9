/*
 * On click, hides TemplateEditActivity's pattern panel and then anchors the panel.
 * TemplateRefreshClickListener makes the same two calls.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateReloadClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateReloadClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hidePatternPanel();
        activity.setPanelAnchored();
    }
}
