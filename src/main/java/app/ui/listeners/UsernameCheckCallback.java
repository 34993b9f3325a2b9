package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

/**
 * Handles the username check for EditProfileActivity and sets the error text, the input background
 * and isUsernameValid.
 */
public final class UsernameCheckCallback extends ApiCallback<StatusResponse> {
    public final EditProfileActivity activity;

    public UsernameCheckCallback(EditProfileActivity activity, Context context, xc.b_2<StatusResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    /**
     * super.b is not called, so the UI and isUsernameValid keep their previous state.
     */
    @Override
    public final void b(xc.b_2<StatusResponse> call, Throwable t) {
        // failures are ignored
    }

    @Override
    public final void c(xc.b_2<StatusResponse> call, xc.a0_2<StatusResponse> response) {
        super.c(call, response);
        // No UI work once the activity is no longer alive.
        if (!FragmentUtils.isAlive(activity)) return;

        if (response.b != null) {
            StatusResponse result = (StatusResponse) response.b;
            // A body with no status returns before updateState.
            if (result.getStatus() == null) {
                return;
            }
            // Codes other than 200 and 250 change nothing, but they still reach updateState.
            switch (result.getStatus().getCode()) {
                case 200:
                    // username not in use
                    activity.binding.usernameErrorText.setVisibility(View.GONE);
                    activity.binding.usernameInput.setBackground(b0.a_2.c_2.b(activity.getApplicationContext(), R.drawable.sign_up_edit_text_background));
                    activity.isUsernameValid = true;
                    break;
                case 250:
                    // username already in use
                    activity.binding.usernameErrorText.setText(activity.getString(R.string.username_taken_error));
                    activity.binding.usernameErrorText.setVisibility(View.VISIBLE);
                    activity.binding.usernameInput.setBackground(b0.a_2.c_2.b(activity.getApplicationContext(), R.drawable.sign_up_edit_text_background_error));
                    activity.isUsernameValid = false;
                    break;
            }
            // Recomputes the form state from the isUsernameValid just set.
            activity.updateState();
        }
    }
}
