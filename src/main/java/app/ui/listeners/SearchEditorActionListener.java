/*
 * Turns the keyboard's search action in the template editor into a tap on the caption input, gives
 * that input focus and moves the cursor to the end of its text.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TemplateEditActivity activity;

    public SearchEditorActionListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other action ids do nothing here, yet true is returned for all of them, so every editor
        // action is treated as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            TemplateEditActivity activity = this.activity;
            activity.binding.captionInput.performClick();
            activity.binding.captionInput.requestFocus();
            EditText editText = activity.binding.captionInput;
            Editable text = editText.getText();
            // requireNonNull throws if the field has no text object, rather than passing null on
            // to setSelection.
            Objects.requireNonNull(text);
            Editable text2 = text;
            editText.setSelection(text2.length());
        }
        return true;
    }
}
