/*
 * Opens the template editor's palette panel on tap by calling showPalettePanel with index 0.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class SelectTabClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public SelectTabClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPalettePanel(0);
    }
}
