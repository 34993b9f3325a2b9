/*
 * Checks the login fragment's password field on each change and shows the result. Any text shows
 * the status icon, and its length decides between the normal look and the error text with the
 * error background; empty text resets the field to the neutral look. Each branch sets
 * passwordValid before calling updateSignUpButton, so the button sees the new value.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvovio.line.android.contents.R;
import androidx.core.content.ContextCompat;

public final class PasswordTextWatcher implements TextWatcher {
    public final LoginHomeFragment fragment;

    public PasswordTextWatcher(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String s = charSequence.toString();
        if (s.length() > 0) {
            fragment.binding.statusIcon.setVisibility(View.VISIBLE);
            fragment.getClass();
            // Passwords need at least 4 characters.
            if (s.length() >= 4) {
                fragment.binding.errorText.setVisibility(View.GONE);
                fragment.binding.inputLayout.setBackground(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background));
                fragment.passwordValid = true;
            } else {
                fragment.binding.errorText.setText(fragment.getString(R.string.password_invalid_error));
                fragment.binding.errorText.setVisibility(View.VISIBLE);
                fragment.binding.inputLayout.setBackground(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background_error));
                fragment.passwordValid = false;
            }
            fragment.updateSignUpButton();
            return;
        } else {
            // Empty input is not valid, yet it shows no error, only the neutral background with
            // the icon hidden.
            fragment.binding.statusIcon.setVisibility(View.INVISIBLE);
            fragment.binding.errorText.setVisibility(View.GONE);
            fragment.binding.inputLayout.setBackground(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background));
            fragment.passwordValid = false;
            fragment.updateSignUpButton();
            return;
        }
    }
}
