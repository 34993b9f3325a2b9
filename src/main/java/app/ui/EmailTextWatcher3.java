/*
 * Validates the email field of ForgotPasswordFragment on every text change. It toggles the clear
 * button, shows or hides the error text and swaps the field background between the normal and
 * error drawables. It then stores the result in isEmailValid and recolours the submit button to
 * match. Only onTextChanged does any work; the before and after hooks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvovio.line.android.contents.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.core.content.ContextCompat;

public final class EmailTextWatcher3 implements TextWatcher {

    /**
     * The fragment whose binding views and isEmailValid flag are written on each keystroke.
     */
    public final ForgotPasswordFragment signUpFragment;

    public EmailTextWatcher3(ForgotPasswordFragment s) {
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
        ForgotPasswordFragment s = signUpFragment;
        String value = charSequence.toString();
        String email = value;
        // if email text is not empty
        if (email.length() > 0) {
            // show remove email text icon
            s.binding.emailClearButton.setVisibility(View.VISIBLE);
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher(email);
            boolean isMatch = matcher.matches();
            if (isMatch) {
                s.binding.emailErrorText.setVisibility(View.GONE);
                s.binding.emailEditText.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_edit_text_background));
                s.isEmailValid = true;
            } else {
                s.binding.emailErrorText.setText(s.getString(R.string.email_invalid_error));
                s.binding.emailErrorText.setVisibility(View.VISIBLE);
                s.binding.emailEditText.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_edit_text_background_error));
                s.isEmailValid = false;
            }

        } else {
            // email text is empty
            // hide remove text icon
            s.binding.emailClearButton.setVisibility(View.INVISIBLE);
            s.binding.emailErrorText.setVisibility(View.GONE);
            // change email layout to default color
            s.binding.emailEditText.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_edit_text_background));
            // An empty field clears the error but still counts as invalid, so the submit button
            // below gets the disabled background.
            s.isEmailValid = false;
        }
        // The button background depends on isEmailValid alone; only its drawable changes here, not
        // whether it can be clicked.
        if (s.isEmailValid) {
            // change sign up button to available color
            s.binding.submitButton.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_btn_background));
            return;
        }
        // change sign up button to disabled color
        s.binding.submitButton.setBackground(ContextCompat.getDrawable(s.requireContext(), R.drawable.sign_up_btn_disable_background));
    }

}
