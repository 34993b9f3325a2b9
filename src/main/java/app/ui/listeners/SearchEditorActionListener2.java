/*
 * Handles keyboard actions in the template search field. On the search action it clicks and
 * focuses the field and moves the cursor to the end of the text. It returns true for every action,
 * so the system's default action handling never runs for this field.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.Objects;

public final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

    public final TemplateEditActivity activity;

    public SearchEditorActionListener2(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; any other action id is still consumed by
        // the return true below.
        if (i == 3) {
            TemplateEditActivity activity2 = this.activity;
            activity2.binding.textSearchInput.performClick();
            activity2.binding.textSearchInput.requestFocus();
            EditText editText = activity2.binding.textSearchInput;
            Editable text = editText.getText();
            Objects.requireNonNull(text);
            // Setting the selection to the text length puts the cursor after the last character;
            // requireNonNull throws if getText returned null.
            editText.setSelection(text.length());
        }
        return true;
    }
}
