/*
 * Checks the login email field on every text change and sets the fragment's emailValid flag. A
 * non-empty address that fully matches Patterns.EMAIL_ADDRESS gets the normal background and hides
 * the error. Other non-empty text shows the invalid-email message with the error background. Empty
 * text hides both the error and the clear icon and counts as invalid. Each branch ends by calling
 * updateSignUpButton, so the button always follows the flag just set.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;


import com.torvovio.line.android.contents.R;
import androidx.core.content.ContextCompat;

public final class EmailTextWatcher implements TextWatcher {
    public final LoginHomeFragment owner;

    public EmailTextWatcher(LoginHomeFragment loginHomeFragment) {
        owner = loginHomeFragment;
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by TextWatcher.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        if (text.length() > 0) {
            owner.binding.clearIcon.setVisibility(View.VISIBLE);
            if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                owner.binding.errorText.setVisibility(View.GONE);
                View inputContainer = owner.binding.inputContainer;
                Context context = owner.requireContext();
                inputContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.sign_up_edit_text_background));
                owner.emailValid = true;
                owner.updateSignUpButton();
                return;
            }
            owner.binding.errorText.setText(owner.getString(R.string.email_invalid_error));
            owner.binding.errorText.setVisibility(View.VISIBLE);
            View inputContainer2 = owner.binding.inputContainer;
            Context context2 = owner.requireContext();
            inputContainer2.setBackground(ContextCompat.getDrawable(context2, R.drawable.sign_up_edit_text_background_error));
            owner.emailValid = false;
            owner.updateSignUpButton();
            return;
        }
        // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not shift
        // when typing starts.
        owner.binding.clearIcon.setVisibility(View.INVISIBLE);
        owner.binding.errorText.setVisibility(View.GONE);
        View inputContainer3 = owner.binding.inputContainer;
        Context context3 = owner.requireContext();
        inputContainer3.setBackground(ContextCompat.getDrawable(context3, R.drawable.sign_up_edit_text_background));
        // An empty field shows no error yet still blocks sign-up, because the flag is false.
        owner.emailValid = false;
        owner.updateSignUpButton();
    }
}
