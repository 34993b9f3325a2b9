/*
 * Click handler whose only effect is to ask the template edit activity to hide its background
 * panel. It ignores which view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateActionClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateActionClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideBackgroundPanel();
    }
}
