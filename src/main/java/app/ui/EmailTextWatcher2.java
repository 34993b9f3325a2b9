/*
 * Checks the sign-up email on each text change and keeps the fragment's isEmailValid flag and
 * sign-up button in step. Only onTextChanged does any work; the other two callbacks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.RetrofitClient;
import retrofit2.Call;

/**
 * Email field of the sign-up form: a well-formed address is checked with the server (taken or
 * free, answered in EmailCheckCallback); a malformed one shows the error at once.
 */
public final class EmailTextWatcher2 implements TextWatcher {
    public final SignUpInputFragment fragment;

    public EmailTextWatcher2(SignUpInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String email = s.toString();
        // An empty field hides the clear button and help text and restores the normal background.
        if (email.length() > 0) {
            fragment.binding.signUpEmailCancelBtn.setVisibility(View.VISIBLE);
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // isEmailValid keeps its value until the server answers.
                Call<StatusResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().checkEmailExists(email);
                call.enqueue(new EmailCheckCallback(fragment, fragment.requireContext(), call));
                // Returning here skips the reset at the end, so only EmailCheckCallback decides
                // the flag and the button for a well-formed address. A new request is sent for
                // every change that matches.
                return;
            }
            fragment.binding.emailHelpText.setText(fragment.getString(R.string.email_invalid_error));
            fragment.binding.emailHelpText.setVisibility(View.VISIBLE);
            fragment.binding.emailInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background_error));
        } else {
            fragment.binding.signUpEmailCancelBtn.setVisibility(View.INVISIBLE);
            fragment.binding.emailHelpText.setVisibility(View.GONE);
            fragment.binding.emailInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background));
        }
        // Both the malformed case and the empty case end here, so the sign-up button is recomputed
        // with the flag false.
        fragment.isEmailValid = false;
        fragment.updateSignUpButton();
    }
}
