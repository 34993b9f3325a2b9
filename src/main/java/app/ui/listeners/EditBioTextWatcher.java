/*
 * Watches the bio input as the user types and keeps it to one line of at most 150 characters,
 * updating the counter below it. Each rewrite moves the cursor to the end and keeps focus on the
 * field. The counter reads the field after any rewrite, not the incoming text, so it shows the
 * length that was actually kept.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditBioActivity;

import app.util.FragmentUtils;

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
        // Newlines are removed rather than refused, and a toast tells the user why.
        if (txt.contains("\n")) {
            final String replyMsg = txt.replace("\n", "");
            activity.binding.bioInput.setText(replyMsg);
            activity.binding.bioInput.performClick();
            activity.binding.bioInput.requestFocus();
            activity.binding.bioInput.setSelection(activity.binding.bioInput.getText().length());
            FragmentUtils.makeToast(activity, activity.getString(R.string.enter_not_allowed)).show();
        }
        // Checked against the text as received; e.g. pasting 160 characters keeps the first 150,
        // and the counter then shows 150/150.
        if (txt.length() > 150) {
            activity.binding.bioInput.setText(txt.substring(0, 150));
            activity.binding.bioInput.performClick();
            activity.binding.bioInput.requestFocus();
            activity.binding.bioInput.setSelection(activity.binding.bioInput.getText().length());
        }
        activity.binding.bioCountText.setText(activity.binding.bioInput.getText().toString().length() + "/150");
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
