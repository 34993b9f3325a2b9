/*
 * Updates EditProfileActivity's username field from a StatusResponse. Code 200 hides the error,
 * restores the normal background and sets usernameValid. Code 250 shows the taken error with the
 * error background and clears usernameValid. Both then call updateSaveButton. The Throwable
 * override clears usernameValid unless the call was cancelled or the activity fails isAlive.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

public final class UsernameCheckCallback extends ApiCallback<StatusResponse> {
    public final EditProfileActivity activity;

    public UsernameCheckCallback(EditProfileActivity activity, Context context, Call<StatusResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    /**
     * super.b is not called; the UI keeps its previous state and isUsernameValid is cleared.
     */
    @Override
    public final void b(Call<StatusResponse> call, Throwable t) {
        // an unchecked username is not treated as valid
        if (call.isCanceled() || !FragmentUtils.isAlive(activity)) return;
        // A cancelled call or a dead activity returns before this line, so the flag keeps its
        // previous value in those cases.
        activity.usernameValid = false;
        activity.updateSaveButton();
    }

    @Override
    public final void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        // isSuccessful is not checked here; any parsed body is read.
        super.c(call, response);
        if (!FragmentUtils.isAlive(activity)) return;

        // A null body leaves everything unchanged, and updateSaveButton is not called.
        if (response.body() != null) {
            StatusResponse result = response.body();
            // A missing status also returns before the switch, skipping updateSaveButton.
            if (result.getStatus() == null) {
                return;
            }
            // Codes other than 200 and 250 match no case. The field and usernameValid stay as they
            // were, but updateSaveButton still runs.
            switch (result.getStatus().getCode()) {
                case 200:
                    // username not in use
                    activity.binding.usernameErrorText.setVisibility(View.GONE);
                    // Restores the normal background, undoing the error background set by an
                    // earlier 250.
                    activity.binding.usernameInput.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.sign_up_edit_text_background));
                    activity.usernameValid = true;
                    break;
                case 250:
                    // username already in use
                    activity.binding.usernameErrorText.setText(activity.getString(R.string.username_taken_error));
                    activity.binding.usernameErrorText.setVisibility(View.VISIBLE);
                    // The error background marks the input until a later 200 restores it.
                    activity.binding.usernameInput.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.sign_up_edit_text_background_error));
                    activity.usernameValid = false;
                    break;
            }
            // Runs after any status code, so the save button reflects usernameValid as it now
            // stands.
            activity.updateSaveButton();
        }
    }
}
