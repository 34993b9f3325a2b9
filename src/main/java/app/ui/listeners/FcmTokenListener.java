package app.ui.listeners;

import android.util.Log;

import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.support.AppUtils;

/**
 * Stores the FCM token, then sends uuid and pushToken to validate.
 */
public final class FcmTokenListener implements s6.c_2<String> {
    public final SplashActivity activity;

    public FcmTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(s6.g_2<String> task) {
        // On failure validate is never sent, so SplashValidateCallback does not run for this
        // attempt.
        if (!task.m()) {
            Log.w("athens_logging", "Fetching FCM registration token failed", task.h());
            return;
        }

        String fcmToken = task.i();
        AppUtils.saveFcmToken(activity.getApplicationContext(), fcmToken);
        Log.d("athens_logging", "fcm token received");

        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", AppUtils.getUuid(activity.getApplicationContext()));
        // The token is read back from storage rather than fcmToken, so what saveFcmToken kept is
        // what gets sent.
        params.put("pushToken", AppUtils.getFcmToken(activity.getApplicationContext()));
        xc.b_2<ValidateResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).getApi().validate(params);
        call.m(new SplashValidateCallback(activity, activity.getApplicationContext(), call));
    }
}
