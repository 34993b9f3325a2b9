/*
 * Validates the confirm-password field as text changes and updates its clear button, error text,
 * background and the fragment's isConfirmPasswordValid flag. The text counts as valid only if it
 * has at least 8 characters, matches the pattern and equals the password field. Each change ends
 * by asking the fragment to refresh its sign-up button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvovio.line.android.contents.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.core.content.ContextCompat;

public final class PasswordTextWatcher3 implements TextWatcher {
    public final SignUpInputFragment signUp;

    public PasswordTextWatcher3(SignUpInputFragment signUp) {
        this.signUp = signUp;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        String text = s.toString();

        SignUpInputFragment signUp = this.signUp;
        if (text.length() > 0) {
            signUp.binding.confirmPasswordClearButton.setVisibility(View.VISIBLE);
            boolean passwordMatch = false;

            if (text.length() >= 8) {
                // The lookaheads require at least one of !@#$&*, one digit and one lowercase
                // letter, with 8 or more characters overall. Example: "abcdefg1" fails because it
                // has no symbol, while "abcdef1!" passes.
                String p_check = "^(?=.*[!@#$&*])(?=.*[0-9])(?=.*[a-z]).{8,}$";
                Pattern pattern = Pattern.compile(p_check);
                Matcher matcher = pattern.matcher(text);
                if (matcher.matches()) {
                    passwordMatch = true;
                }
            }

            if (passwordMatch) {
                // Equality is checked only after the pattern passes, so a short or weak entry
                // shows a length or pattern error, not the mismatch error.
                if (text.equals(signUp.binding.passwordEditText.getText().toString())) {
                    signUp.binding.confirmPasswordErrorText.setVisibility(View.GONE);
                    signUp.binding.confirmPasswordLayout.setBackground(ContextCompat.getDrawable(signUp.requireContext(), R.drawable.sign_up_edit_text_background));
                    signUp.isConfirmPasswordValid = true;
                } else {
                    signUp.binding.confirmPasswordErrorText.setText(signUp.getString(R.string.confirm_password_error));
                    signUp.binding.confirmPasswordErrorText.setVisibility(View.VISIBLE);
                    signUp.binding.confirmPasswordLayout.setBackground(ContextCompat.getDrawable(signUp.requireContext(), R.drawable.sign_up_edit_text_background_error));
                    signUp.isConfirmPasswordValid = false;
                }
            } else {

                // Example: "abc" gets the length error, and "abcdefgh" (8 characters with no digit
                // or symbol) gets the pattern error.
                if (text.length() < 8) {
                    signUp.binding.confirmPasswordErrorText.setText(signUp.getString(R.string.password_length_error));
                } else {
                    signUp.binding.confirmPasswordErrorText.setText(signUp.getString(R.string.password_pattern_error));
                }

                signUp.binding.confirmPasswordErrorText.setVisibility(View.VISIBLE);
                signUp.binding.confirmPasswordLayout.setBackground(ContextCompat.getDrawable(signUp.requireContext(), R.drawable.sign_up_edit_text_background_error));
                signUp.isConfirmPasswordValid = false;
            }

            // This runs on every non-empty change, so the button always reflects the newly set
            // flag.
            signUp.updateSignUpButton();
        } else {

            // Cleared text hides the clear button and the error, restores the normal background
            // and still counts as invalid.
            signUp.binding.confirmPasswordClearButton.setVisibility(View.INVISIBLE);
            signUp.binding.confirmPasswordErrorText.setVisibility(View.GONE);
            signUp.binding.confirmPasswordLayout.setBackground(ContextCompat.getDrawable(signUp.requireContext(), R.drawable.sign_up_edit_text_background));
            signUp.isConfirmPasswordValid = false;
            signUp.updateSignUpButton();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
