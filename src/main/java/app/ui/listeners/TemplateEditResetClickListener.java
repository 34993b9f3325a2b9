/*
 * Clears the editor's selection and hides the text panel; editorFragment must be set before this
 * runs, because it is used here without a null check.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditResetClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditResetClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.editorFragment.clearSelection();
        activity.hideTextPanel();
    }
}
