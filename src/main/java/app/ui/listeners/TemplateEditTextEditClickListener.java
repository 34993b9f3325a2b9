/*
 * Opens the color picker dialog through the activity's static showColorPickerDialog with the
 * argument 1, then logs the text edit click.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.support.ComponentHolder;

public final class TemplateEditTextEditClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditTextEditClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        TemplateEditActivity.showColorPickerDialog(activity, 1);
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_text_edit");
    }
}
