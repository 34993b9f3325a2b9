package app.ui.listeners;

import com.torvovio.line.android.contents.ui.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppUtils;

/**
 * Stores the String result as the UUID, then requests the FCM token.
 */
public final class SplashTokenCallback implements s6.e {
    public final SplashActivity activity;

    public SplashTokenCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Object o) {
        String result = (String) o;
        // Saved first because FcmTokenListener reads the UUID back when it validates.
        AppUtils.saveUuid(activity.getApplicationContext(), result);

        FirebaseMessaging.c().d().b(new FcmTokenListener(activity));
    }
}
