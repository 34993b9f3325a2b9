/*
 * Checks the sign-up username on every keystroke. A name that passes AppUtils.isValidUsername is
 * sent to the server, and the answer goes to UsernameCheckCallback. Any other non-empty name shows
 * the help text and the error background. An empty field resets the field's look. In both of these
 * cases the fragment's isUsernameValid flag is cleared and the sign-up button is refreshed.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import retrofit2.Call;

/**
 * Username field of the sign-up form: a valid name is checked with the server (upper-cased, as
 * sign-up sends it; answered in UsernameCheckCallback); otherwise the first rule it breaks is
 * shown: length 3 to 30, no space, no trailing period, allowed characters.
 */
public final class UsernameTextWatcher implements TextWatcher {
    public final SignUpInputFragment fragment;

    public UsernameTextWatcher(SignUpInputFragment fragment) {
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
        String username = s.toString();
        if (username.length() > 0) {
            fragment.binding.signUpUsernameCancelBtn.setVisibility(View.VISIBLE);
            if (AppUtils.isValidUsername(username)) {
                // The server check gets the upper-cased name, so "Anna" and "ANNA" are checked as
                // the same name.
                Call<StatusResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().checkUsernameExists(username.toUpperCase());
                call.enqueue(new UsernameCheckCallback(fragment, fragment.requireContext(), call));
                // Returning here skips the reset at the end, so isUsernameValid and the button
                // stay as they are until the server answers.
                return;
            }
            int message;
            // Only the first broken rule is shown, so order matters: "a b." is 4 characters long
            // and shows the space error even though it also ends with a period, and "ab" shows the
            // length error.
            if (username.length() < 3 || username.length() > 30) {
                message = R.string.username_length_error;
            } else if (username.contains(" ")) {
                message = R.string.username_space_error;
            } else if (username.endsWith(".")) {
                message = R.string.username_period_error;
            } else {
                // Reached when the name passes the length, space and period checks but
                // isValidUsername still rejects it, such as a name with a character it does not
                // allow.
                message = R.string.username_invalid_error;
            }
            fragment.binding.usernameHelpText.setText(fragment.getString(message));
            fragment.binding.usernameHelpText.setVisibility(View.VISIBLE);
            fragment.binding.usernameInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background_error));
        } else {
            // INVISIBLE keeps the cancel button's space in the layout, while the help text is GONE
            // and takes no space.
            fragment.binding.signUpUsernameCancelBtn.setVisibility(View.INVISIBLE);
            fragment.binding.usernameHelpText.setVisibility(View.GONE);
            fragment.binding.usernameInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background));
        }
        // An invalid or emptied name can never leave the flag set from an earlier accepted name.
        fragment.isUsernameValid = false;
        fragment.updateSignUpButton();
    }
}
