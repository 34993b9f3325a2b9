/*
 * Validates the username field of EditProfileActivity on every text change. It sets usernameValid,
 * the error text and the field background, then refreshes the save button. The unchanged current
 * name is accepted locally; a name that passes AppUtils.isValidUsername goes to the server, with
 * UsernameCheckCallback handling the answer; anything else gets a specific error. Each change
 * cancels the previous server check, so at most one check is in flight.
 */
package app.ui.listeners;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import retrofit2.Call;
import androidx.core.content.ContextCompat;

public final class UsernameTextWatcher implements TextWatcher {
    public final EditProfileActivity activity;
    /**
     * Most recently enqueued existence check; it is null before the first check and right after a
     * cancel.
     */
    private Call<StatusResponse> pendingCall;

    public UsernameTextWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
        String username = s.toString();
        // The cancel runs before any branch, so clearing the field or typing the current name also
        // drops a pending check.
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
            this.pendingCall = null;
        }
        if (username.length() > 0) {
            // The comparison ignores case, so typing "abc" when the current name is "ABC" is
            // accepted without a server call.
            if (username.equalsIgnoreCase(this.activity.user.getUsername())) {
                this.activity.binding.usernameError.setVisibility(View.GONE);
                this.activity.binding.usernameInput.setBackground(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.sign_up_edit_text_background));
                this.activity.usernameValid = true;
                this.activity.updateSaveButton();
            } else if (AppUtils.isValidUsername(username)) {
                // The server decides whether the name is still free.
                Call<StatusResponse> call = RetrofitClient.getInstance(this.activity.getApplicationContext()).createApi().checkUsernameExists(username.toUpperCase());
                // The name is checked upper-cased, as the save request sends it. Save stays off
                // until UsernameCheckCallback has the answer.
                this.activity.usernameValid = false;
                this.activity.updateSaveButton();
                this.pendingCall = call;
                call.enqueue(new UsernameCheckCallback(this.activity, this.activity.getApplicationContext(), call));
            } else {
                // Error causes are tried in order and only the first match is shown: length
                // outside 3 to 30, then a space, then a trailing period, then a general message.
                // For example, if isValidUsername rejects "ab.", its length is 3 and it has no
                // space, so it gets the period error.
                if (username.length() < 3 || username.length() > 30) {
                    this.activity.binding.usernameError.setText(this.activity.getString(R.string.username_length_error));
                } else if (username.contains(" ")) {
                    this.activity.binding.usernameError.setText(this.activity.getString(R.string.username_space_error));
                } else if (username.endsWith(".")) {
                    this.activity.binding.usernameError.setText(this.activity.getString(R.string.username_period_error));
                } else {
                    this.activity.binding.usernameError.setText(this.activity.getString(R.string.username_invalid_error));
                }
                this.activity.binding.usernameError.setVisibility(View.VISIBLE);
                this.activity.binding.usernameInput.setBackground(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.sign_up_edit_text_background_error));
                this.activity.usernameValid = false;
                this.activity.updateSaveButton();
            }
        } else {
            // An empty field shows no error but is still marked invalid through usernameValid
            // false.
            this.activity.binding.usernameError.setVisibility(View.GONE);
            this.activity.binding.usernameInput.setBackground(ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.sign_up_edit_text_background));
            this.activity.usernameValid = false;
            this.activity.updateSaveButton();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
