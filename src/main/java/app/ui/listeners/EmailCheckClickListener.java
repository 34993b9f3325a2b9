/*
 * Sends a verification request for the typed email address, or warns if the address has not been
 * marked valid. A valid address is sent as the "email" field of the requestCertificate call. The
 * response goes to EmailVerifyDialogCallback, which opens the verification dialog.
 */
package app.ui.listeners;

import android.view.View;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;
import app.util.FragmentUtils;
import retrofit2.Call;

import java.util.HashMap;

public final class EmailCheckClickListener implements View.OnClickListener {

    public final EmailVerificationActivity activity;

    public EmailCheckClickListener(EmailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EmailVerificationActivity activity2 = this.activity;
        // emailValid is the flag EmailStatusCallback sets from the email status check, so a
        // request is sent only after that check returned code 200.
        if (activity2.emailValid) {
            String emailAddress = activity2.binding.emailInput.getText().toString();
            HashMap<String, String> params = new HashMap<>();
            params.put("email", emailAddress);
            Call<StatusResponse> call = RetrofitClient.getInstance(activity2.getApplicationContext()).createApi().requestCertificate(params);
            // The callback gets the call and the address too, so the dialog can show the address
            // the request was sent for.
            call.enqueue(new EmailVerifyDialogCallback(activity2, activity2.getApplicationContext(), call, emailAddress));
            return;
        }
        FragmentUtils.createAlertDialog(activity2, activity2.getString(R.string.sign_up_check_input_warning)).show();
    }
}
