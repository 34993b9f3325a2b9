/*
 * Applies the result of an email status check to EmailVerificationActivity. Status code 200 clears
 * the error and marks the email valid. Code 250 shows the "email taken" error and marks it
 * invalid. Either way the submit state is refreshed. The emailValid flag written here is the one
 * EmailCheckClickListener reads before sending the verification request.
 */
package app.ui.listeners;

import android.view.View;
import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;
import androidx.core.content.ContextCompat;

public final class EmailStatusCallback extends ApiCallback<StatusResponse> {

    public final EmailVerificationActivity activity;

    public EmailStatusCallback(EmailVerificationActivity activity, Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
        this.activity = activity;
    }

    @Override
    public void b(Call<StatusResponse> call, Throwable t) {

    }

    @Override
    public void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The base handling runs first, before any view is touched.
        super.c(call, response);

        EmailVerificationActivity activity2 = this.activity;
        int i = EmailVerificationActivity.REQUEST_CODE;
        // Views are updated only while the activity is alive, so a late response cannot touch a
        // finished screen.
        if (FragmentUtils.isAlive(activity2)) {

            StatusResponse body;
            // A null body, a null status or any code other than 200 or 250 leaves emailValid as it
            // was; updateSubmitState still runs. Example: code 250 shows errorText with the taken
            // message, sets the error background and makes emailValid false.
            if ((body = response.body()) != null && body.getStatus() != null) {
                int code = body.getStatus().getCode();
                if (code == 200) {
                    activity2.binding.errorText.setVisibility(View.GONE);
                    activity2.binding.emailInput.setBackground(ContextCompat.getDrawable(activity2.getApplicationContext(), R.drawable.sign_up_edit_text_background));
                    activity2.emailValid = true;
                } else if (code == 250) {
                    activity2.binding.errorText.setText(activity2.getString(R.string.email_taken_error));
                    activity2.binding.errorText.setVisibility(View.VISIBLE);
                    activity2.binding.emailInput.setBackground(ContextCompat.getDrawable(activity2.getApplicationContext(), R.drawable.sign_up_edit_text_background_error));
                    activity2.emailValid = false;
                }
            }
            activity2.updateSubmitState();
        }
    }
}
