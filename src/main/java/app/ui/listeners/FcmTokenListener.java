/*
 * Runs after SplashTokenCallback has saved the uuid and requested the Firebase Messaging token.
 * When the token task succeeds, it stores the token and sends uuid plus pushToken to the validate
 * endpoint, with SplashValidateCallback handling the reply. When the task fails, it only logs a
 * warning.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import retrofit2.Call;
import android.util.Log;

import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.support.AppUtils;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final SplashActivity activity;

    public FcmTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            // Returning here means validate is never called and SplashValidateCallback never runs
            // for this attempt.
            Log.w("athens_logging", "Fetching FCM registration token failed", task.getException());
            return;
        }

        String fcmToken = task.getResult();
        AppUtils.saveFcmToken(activity.getApplicationContext(), fcmToken);
        Log.d("athens_logging", "fcm token received");

        HashMap<String, String> params = new HashMap<>();
        // uuid is the value SplashTokenCallback saved earlier. pushToken is read back from
        // AppUtils after saveFcmToken, so the request carries exactly what was stored.
        params.put("uuid", AppUtils.getUuid(activity.getApplicationContext()));
        params.put("pushToken", AppUtils.getFcmToken(activity.getApplicationContext()));
        Call<ValidateResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().validate(params);
        call.enqueue(new SplashValidateCallback(activity, activity.getApplicationContext(), call));
    }
}
