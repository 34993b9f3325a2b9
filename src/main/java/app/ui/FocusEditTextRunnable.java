/*
 * Delayed task that moves the cursor to the end of the dialog's text field and opens the keyboard,
 * provided the dialog is still showing when the task runs.
 */
package app.ui;

import android.widget.EditText;

import app.databinding.ProfileDialogBinding;
import app.util.FragmentUtils;

public final class FocusEditTextRunnable implements Runnable {
    public final EditTextDialog holder;

    public FocusEditTextRunnable(EditTextDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        EditTextDialog dialogHolder = this.holder;
        // The task runs after it was posted, so a dialog dismissed in between is left untouched.
        if(!dialogHolder.dialog.isShowing()) {
            return;
        }

        ProfileDialogBinding b = dialogHolder.binding;

        ((EditText)b.containerLayout).performClick();
        ((EditText)b.containerLayout).requestFocus();
        ((EditText)b.containerLayout).setSelection(((EditText)b.containerLayout).getText().length());
        // Selection at the text length puts the cursor after the last character, e.g. at 5 for a
        // 5-character text; the keyboard is then opened for that field.
        FragmentUtils.showKeyboard(dialogHolder.activity, ((EditText)b.containerLayout));
    }
}
