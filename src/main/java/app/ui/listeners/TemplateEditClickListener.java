/*
 * Opens the color picker dialog of TemplateEditActivity on click, passing 0 as the second
 * argument.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TemplateEditActivity.showColorPickerDialog(this.activity, 0);
    }
}
