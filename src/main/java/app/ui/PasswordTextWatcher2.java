/*
 * Validates the password field of SignUpInputFragment on every text change. It toggles the clear
 * button, picks between a length error and a pattern error, and swaps the field background. It
 * then stores the result in isPasswordValid and calls updateSignUpButton. The before and after
 * hooks are empty, so every state change happens here.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvovio.line.android.contents.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.core.content.ContextCompat;

public final class PasswordTextWatcher2 implements TextWatcher {

    public final SignUpInputFragment signUpFragment;

    public PasswordTextWatcher2(SignUpInputFragment s) {
        signUpFragment = s;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SignUpInputFragment s = signUpFragment;
        String password = charSequence.toString();
        // if password edit text is not empty
        if (password.length() > 0) {
            s.binding.passwordClearButton.setVisibility(View.VISIBLE);
            // if password is = or > 8
            boolean isMatch = false;
            if (password.length() >= 8) {
                // check password pattern
                Pattern pattern = Pattern.compile("^(?=.*[!@#$&*])(?=.*[0-9])(?=.*[a-z]).{8,}$");
                Matcher matcher = pattern.matcher(password);
                // if password pattern ok
                if (matcher.matches()) {
                    isMatch = true;
                }
            }
            // if password pattern ok
            if (isMatch) {
                // hide error text
                s.binding.passwordErrorText.setVisibility(View.GONE);
                // change password field layout to default color
                s.binding.passwordLayout.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_edit_text_background));
                s.isPasswordValid = true;
            } else {
                // show error
                if (password.length() < 8) {
                    s.binding.passwordErrorText.setText(s.getString(R.string.password_length_error));
                } else {
                    s.binding.passwordErrorText.setText(s.getString(R.string.password_pattern_error));
                }
                s.binding.passwordErrorText.setVisibility(View.VISIBLE);
                // change password field layout to error color
                s.binding.passwordLayout.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_edit_text_background_error));
                s.isPasswordValid = false;
            }
            // updateSignUpButton is called in both branches, so the sign-up button reflects
            // isPasswordValid after every change, including clearing the field.
            s.updateSignUpButton();

        } else {
            // password field is empty
            s.binding.passwordClearButton.setVisibility(View.INVISIBLE);
            s.binding.passwordErrorText.setVisibility(View.GONE);
            // change password field layout to default color
            s.binding.passwordLayout.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_edit_text_background));
            s.isPasswordValid = false;
            s.updateSignUpButton();
        }
    }
}
