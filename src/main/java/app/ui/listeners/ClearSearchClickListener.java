/*
 * Empties the caption input on tap by clearing its editable text in place, so any text watchers on
 * that field see the change.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public ClearSearchClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.binding.captionInput.getText().clear();
    }
}
