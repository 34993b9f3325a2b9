/*
 * Stores the value delivered on success as the uuid. It then requests the Firebase Messaging token
 * and hands that task to FcmTokenListener, which continues with validation.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppUtils;

public final class SplashTokenCallback implements OnSuccessListener<Object> {
    public final SplashActivity activity;

    public SplashTokenCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast requires the success value to be a String; any other type throws
        // ClassCastException here.
        String result = (String) o;
        AppUtils.saveUuid(activity.getApplicationContext(), result);

        // Asking for the token only after saveUuid means FcmTokenListener can read the uuid from
        // AppUtils.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(activity));
    }
}
