/*
 * Click handler that resets the edit screen's editor through its resetEditor method; it keeps no
 * state apart from the activity it acts on.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class EditActivityNextClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivityNextClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.resetEditor();
    }
}
