/*
 * Applies the server's answer to a username availability check on the sign-up form. Status code
 * 200 hides the help text, sets the normal background and marks the username valid. Code 250 shows
 * the username-taken message with the error background and marks it invalid. updateSignUpButton
 * runs after any non-null status, so isUsernameValid feeds the button state.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Response;
import retrofit2.Call;
import androidx.core.content.ContextCompat;

public final class UsernameCheckCallback extends ApiCallback<StatusResponse> {
    public final SignUpInputFragment fragment;

    public UsernameCheckCallback(final SignUpInputFragment fragment, final Context context, final Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    /**
     * Failures are ignored, leaving isUsernameValid and the form unchanged.
     */
    @Override
    public final void b(final Call<StatusResponse> call, final Throwable t) {
    }

    @Override
    public final void c(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        super.c(call, response);

        if (!SignUpInputFragment.isFragmentReady(fragment)) return;

        // Nothing happens without a body, or without a status in it.
        if (response.body() != null) {
            StatusResponse body = response.body();

            if (body.getStatus() != null) {
                // Codes other than 200 and 250 leave the field state as it was but still refresh
                // the button.
                switch (body.getStatus().getCode()) {
                    case 200:
                        fragment.binding.usernameHelpText.setVisibility(View.GONE);
                        fragment.binding.usernameInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background));
                        fragment.isUsernameValid = true;
                        break;
                    case 250:
                        fragment.binding.usernameHelpText.setText(fragment.getString(R.string.username_taken_error));
                        fragment.binding.usernameHelpText.setVisibility(View.VISIBLE);
                        fragment.binding.usernameInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background_error));
                        fragment.isUsernameValid = false;
                        break;
                }

                fragment.updateSignUpButton();
            }
        }
    }
}
