package app.ui;

import android.util.Log;

import com.torvovio.line.android.contents.model.ValidateResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import s6.c_2;
import s6.g_2;
import xc.b_2;

/**
 * Saves the fetched FCM token and sends it with the stored uuid through updatePushToken. A failed
 * task is only logged, and nothing is sent.
 */
public final class PushRegistrationListener implements c_2<String> {
    public final SignUpInputFragment registrationFragment;

    public PushRegistrationListener(SignUpInputFragment signUpInputFragment) {
        this.registrationFragment = signUpInputFragment;
    }

    @Override
    public final void c(g_2<String> task) {
        if (!task.m()) {
            Log.w("athens_logging", "Fetching FCM registration token failed", task.h());
            return;
        }

        String token = task.i();
        SignUpInputFragment fragment = this.registrationFragment;
        AppUtils.saveFcmToken(fragment.T(), token);
        HashMap<String, String> requestParams = new HashMap<>();
        // Both values are read back through AppUtils rather than taken from the local token
        // variable.
        requestParams.put("uuid", AppUtils.getUuid(fragment.T()));
        requestParams.put("pushToken", AppUtils.getFcmToken(fragment.T()));
        b_2<ValidateResponse> apiCall = RetrofitClient.getInstance(fragment.T()).createApi().updatePushToken(requestParams);
        apiCall.m(new SignUpValidateCallback(fragment, fragment.T(), apiCall));
    }
}
