/*
 * Empties the template search field in place through its Editable when clicked, keeping the same
 * Editable object on the input.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class ClearTextClickListener implements View.OnClickListener {

    public final TemplateEditActivity activity;

    public ClearTextClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.binding.textSearchInput.getText().clear();
    }
}
