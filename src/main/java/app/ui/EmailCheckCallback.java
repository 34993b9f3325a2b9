package app.ui;

import android.content.Context;
import android.view.View;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import xc.a0_2;
import xc.b_2;

/**
 * Applies the server's email availability result to the sign-up form.
 */
public final class EmailCheckCallback extends ApiCallback<StatusResponse> {
    public final SignUpInputFragment fragment;

    public EmailCheckCallback(final SignUpInputFragment fragment, final Context context, final b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    /**
     * Failures change nothing, so the field keeps its previous validity and appearance.
     */
    @Override
    public final void b(final b_2<StatusResponse> call, final Throwable t) {
    }

    @Override
    public final void c(final b_2<StatusResponse> call, final a0_2<StatusResponse> response) {
        super.c(call, response);

        // Skips all view updates once the fragment is no longer active.
        if (!SignUpInputFragment.isFragmentActive(fragment)) return;

        if (response.b != null) {
            StatusResponse body = response.b;

            if (body.getStatus() != null) {
                // Only codes 200 and 250 change the field. Other codes leave isEmailValid and the
                // help text as they were. a() is not consulted.
                switch (body.getStatus().getCode()) {
                    case 200:
                        fragment.binding.emailHelpText.setVisibility(View.GONE);
                        fragment.binding.emailInput.setBackground(b0.a_2.c_2.b(fragment.T(), R.drawable.sign_up_edit_text_background));
                        fragment.isEmailValid = true;
                        break;
                    case 250:
                        fragment.binding.emailHelpText.setText(fragment.p(R.string.email_taken_error));
                        fragment.binding.emailHelpText.setVisibility(View.VISIBLE);
                        fragment.binding.emailInput.setBackground(b0.a_2.c_2.b(fragment.T(), R.drawable.sign_up_edit_text_background_error));
                        fragment.isEmailValid = false;
                        break;
                }

                // Runs for every status code, so the button always reflects the combined field
                // validity.
                fragment.updateSignUpButton();
            }
        }
    }
}
