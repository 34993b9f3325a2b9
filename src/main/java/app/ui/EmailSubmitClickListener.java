/*
 * Click listener that asks the server to start a password change for the typed email. It sends the
 * email under the "email" key and hands the reply to SignUpCallback together with the email.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

import java.util.HashMap;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public EmailSubmitClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordFragment fragment = this.fragment;

        // A request is sent only while isEmailValid is true. Otherwise the click does nothing.
        if (fragment.isEmailValid) {
            EditText editText = fragment.binding.emailEditText;
            // The text is sent as typed, without trimming.
            String email = editText.getText().toString();
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);

            Call<StatusResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().requestPasswordChange(params);
            // The email is passed along so the reply handler can use the same address that was
            // submitted.
            call.enqueue(new SignUpCallback(fragment, fragment.requireContext(), call, email));
        }
    }
}
