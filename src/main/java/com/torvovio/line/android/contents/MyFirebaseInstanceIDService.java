/*
 * Registers the device's FCM token with the app's server whenever Firebase reports a new one.
 * onTokenRefresh skips the CN country code, reads the current token, and sends it along with the
 * country code, the upper-cased language and the platform string. Only a successful HTTP response
 * stores the token, its save time and the registered flag in PreferenceStore.
 */
package com.torvovio.line.android.contents;

import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.prefs.PreferenceStore;
import com.torvovio.line.android.contents.util.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final Logger LOG = Logger.getLogger(MyFirebaseInstanceIDService.class.getSimpleName());

    private void sendFcmToken(final String token) {
        String countryCode = AppSettings.getInstance().getCountryCode();
        // The language is upper-cased, so en is sent as EN.
        String languageCode = AppSettings.getInstance().getLocale().getLanguage().toUpperCase();
        ApiClient.getInstance().getService().setFcmSubscribe(countryCode, languageCode, token, "android").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // onResponse runs for any HTTP status, so these values are stored only when the
                // server accepted the token. A failed call stores nothing.
                if (!response.isSuccessful()) return;
                long now = System.currentTimeMillis();
                PreferenceStore.getInstance().setFcmToken(token);
                PreferenceStore.getInstance().setFcmTokenSavedTime(now);
                PreferenceStore.getInstance().setFcmRegistered(true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    @Override
    public void onTokenRefresh() {
        LOG.log("onTokenRefresh", new Object[0]);
        // For country code CN the method returns before reading or sending any token.
        if(org.apache.commons.lang3.StringUtils.equals(AppSettings.getInstance().getCountryCode(), "CN")) return;

        // The token is read again from FirebaseInstanceId rather than being passed in by the
        // callback.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendFcmToken(refreshedToken);
    }
}
