package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

/**
 * Shows the text editor's cursor mark while the input is empty and hides it once text is typed.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditActivity activity;

    public EditTextWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.binding.emojiDivider.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
