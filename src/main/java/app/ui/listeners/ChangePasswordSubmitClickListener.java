/*
 * Handles the submit tap on the change-password screen, which works in two stages keyed on the
 * activity's passwordChanged flag. Until that flag is set, a tap posts the account's email to the
 * password-change endpoint and hands the reply to ChangePasswordCallback. Once the flag is set,
 * the same tap leaves the screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.ChangePasswordActivity;

import java.util.HashMap;

import retrofit2.Call;
import app.remote.RetrofitClient;

public final class ChangePasswordSubmitClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordSubmitClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangePasswordActivity activity = this.activity;
        if (!activity.passwordChanged) {
            HashMap<String, String> params = new HashMap<>();
            // The request carries only the account email, under the key "email".
            params.put("email", activity.account.getEmail());

            Context context = activity.getApplicationContext();
            Call<StatusResponse> apiCall = RetrofitClient.getInstance(context)
                    .createApi().requestPasswordChange(params);

            apiCall.enqueue(new ChangePasswordCallback(activity, activity.getApplicationContext(), apiCall));
        } else {
            activity.onBackPressed();
        }
    }
}
