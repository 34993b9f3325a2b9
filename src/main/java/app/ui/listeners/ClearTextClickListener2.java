/*
 * Click handler that always empties the edit screen's search field and leaves its focus as it is,
 * unlike the variant that also clears focus.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class ClearTextClickListener2 implements View.OnClickListener {
    public final EditActivity activity;

    public ClearTextClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.searchInput.getText().clear();
    }
}
