/*
 * Chains device registration for the sign-up home screen. onSuccess stores the uuid it receives
 * and asks Firebase Messaging for the registration token, attaching a new instance of this class.
 * That instance's onComplete stores the token and sends the stored uuid and token to the validate
 * endpoint. Both steps stop when the fragment has no context.
 */
package app.ui;

import android.util.Log;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import retrofit2.Call;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.HashMap;

public final class PushTokenCallback implements OnCompleteListener<String>, OnSuccessListener<Object> {
    public final SignUpHomeFragment fragment;

    public PushTokenCallback(SignUpHomeFragment fragment) {
        this.fragment = fragment;
    }

    // store the uuid, then request the FCM token
    @Override
    public void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException.
        String uuid = (String) result;
        if (fragment.getContext() == null) {
            return;
        }
        AppUtils.saveUuid(fragment.requireContext(), uuid);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenCallback(fragment));
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed token task is logged with its exception and ends the chain without saving
        // anything or sending a request.
        if (!task.isSuccessful()) {
            Log.w("athens_logging", "Fetching FCM registration token failed", task.getException());
            return;
        }
        if (fragment.getContext() == null) {
            return;
        }

        // Get new FCM registration token
        String token = task.getResult();
        AppUtils.saveFcmToken(fragment.requireContext(), token);

        // register user with push notification token
        HashMap<String, String> params = new HashMap<>();
        // Both values are read back from AppUtils storage rather than taken from the local token,
        // so the request carries whatever was last saved.
        params.put("uuid", AppUtils.getUuid(fragment.requireContext()));
        params.put("pushToken", AppUtils.getFcmToken(fragment.requireContext()));
        Call<ValidateResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().validate(params);
        // The validate reply goes to ValidateResponseCallback for the same fragment.
        call.enqueue(new ValidateResponseCallback(fragment, fragment.requireContext(), call));
    }
}
