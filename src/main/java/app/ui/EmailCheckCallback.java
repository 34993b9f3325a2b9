/*
 * Applies the server's answer to an email availability check on the sign-up form. Status code 200
 * hides the help text, restores the normal input background and marks the email valid. Code 250
 * shows the email-taken message with the error background and marks it invalid. After any non-null
 * status, updateSignUpButton runs, so isEmailValid feeds the button state.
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

public final class EmailCheckCallback extends ApiCallback<StatusResponse> {
    public final SignUpInputFragment fragment;

    public EmailCheckCallback(final SignUpInputFragment fragment, final Context context, final Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    /**
     * Failures are ignored, leaving isEmailValid and the form as they were.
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
                // Any code other than 200 or 250 leaves the help text and isEmailValid unchanged
                // but still reaches updateSignUpButton.
                switch (body.getStatus().getCode()) {
                    case 200:
                        fragment.binding.emailHelpText.setVisibility(View.GONE);
                        fragment.binding.emailInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background));
                        fragment.isEmailValid = true;
                        break;
                    case 250:
                        fragment.binding.emailHelpText.setText(fragment.getString(R.string.email_taken_error));
                        fragment.binding.emailHelpText.setVisibility(View.VISIBLE);
                        fragment.binding.emailInput.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sign_up_edit_text_background_error));
                        fragment.isEmailValid = false;
                        break;
                }

                fragment.updateSignUpButton();
            }
        }
    }
}
