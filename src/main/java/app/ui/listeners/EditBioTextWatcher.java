package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditBioActivity;

import app.util.FragmentUtils;

/**
 * Keeps the bio to one line and at most 150 characters, and updates the counter.
 */
public final class EditBioTextWatcher implements TextWatcher {
    public final EditBioActivity activity;

    public EditBioTextWatcher(final EditBioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String txt = s.toString();
        // Newlines are stripped and a toast explains that they are not allowed. The cursor goes
        // back to the end after setText.
        if (txt.contains("\n")) {
            final String replyMsg = txt.replace("\n", "");
            ((EditText) activity.binding.bioInput).setText(replyMsg);
            ((EditText) activity.binding.bioInput).performClick();
            ((EditText) activity.binding.bioInput).requestFocus();
            ((EditText) activity.binding.bioInput).setSelection(((EditText) activity.binding.bioInput).getText().length());
            FragmentUtils.makeToast(activity, activity.getString(R.string.enter_not_allowed)).show();
        }
        // Longer text keeps its first 150 characters. For example, 180 characters become 150.
        if (txt.length() > 150) {
            ((EditText) activity.binding.bioInput).setText(txt.substring(0, 150));
            ((EditText) activity.binding.bioInput).performClick();
            ((EditText) activity.binding.bioInput).requestFocus();
            ((EditText) activity.binding.bioInput).setSelection(((EditText) activity.binding.bioInput).getText().length());
        }
        ((TextView) activity.binding.bioCountText).setText(((EditText) activity.binding.bioInput).getText().toString().length() + "/150");
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
