/*
 * Receives the messaging-token task started by PushTokenListener. On success it stores the token
 * and sends it, together with the stored uuid, to the validate endpoint, handing the reply to
 * SignUpValidateCallback. A failed task is only logged, and a fragment without a context ends the
 * chain.
 */
package app.ui;

import android.util.Log;

import com.torvovio.line.android.contents.model.ValidateResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import retrofit2.Call;

public final class PushRegistrationListener implements OnCompleteListener<String> {
    public final SignUpInputFragment registrationFragment;

    public PushRegistrationListener(SignUpInputFragment signUpInputFragment) {
        this.registrationFragment = signUpInputFragment;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("athens_logging", "Fetching FCM registration token failed", task.getException());
            return;
        }

        String token = task.getResult();
        SignUpInputFragment fragment = this.registrationFragment;
        // requireContext below would throw for a fragment without a context, so the chain stops
        // here instead.
        if (fragment.getContext() == null) {
            return;
        }
        // The token is saved first and then read back for the request, so the store and the
        // request carry the same value.
        AppUtils.saveFcmToken(fragment.requireContext(), token);
        HashMap<String, String> requestParams = new HashMap<>();
        // The uuid was saved by PushTokenListener before this token was requested.
        requestParams.put("uuid", AppUtils.getUuid(fragment.requireContext()));
        requestParams.put("pushToken", AppUtils.getFcmToken(fragment.requireContext()));
        Call<ValidateResponse> apiCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().validate(requestParams);
        apiCall.enqueue(new SignUpValidateCallback(fragment, fragment.requireContext(), apiCall));
    }
}
