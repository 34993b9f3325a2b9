/*
 * Click handler for the edit screen's search field that empties the field if it holds text, then
 * drops its focus.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class ClearSearchClickListener2 implements View.OnClickListener {
    public final EditActivity activity;

    public ClearSearchClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.binding.searchInput.getText().toString().length() > 0) {
            activity.binding.searchInput.getText().clear();
        }

        // The focus check skips the clearFocus call when the field is already unfocused.
        if (activity.binding.searchInput.hasFocus()) {
            activity.binding.searchInput.clearFocus();
        }
    }
}
