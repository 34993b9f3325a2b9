/*
 * Shows an on/off dialog whose message reflects the current state; each button calls
 * setPushEnabled with its own fixed choice, whatever that state is. setPushEnabled reads the FCM
 * token and AppSettings' country and upper-cased language, then sends the subscribe or unsubscribe
 * call asynchronously. On a 2xx reply it saves the token, the time and the chosen flag to
 * PreferenceStore. A failed or non-2xx call changes nothing that is stored.
 */
package com.torvovio.line.android.contents.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.prefs.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The push setting dialog: shows whether push is on and lets the user turn it on (subscribe this
 * device's token with the FriendsBox server) or off (unsubscribe). The stored push token and its
 * registered flag follow the server's answer.
 */
public class PushSettingUtil {

    public static AlertDialog showPushDialog(final Activity activity, boolean enabled) {
        // Returns null without showing anything when the activity is absent or finishing, so
        // callers must check the result.
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.push_setting)
                .setMessage(enabled ? R.string.push_setting_message_on : R.string.push_setting_message_off)
                .setPositiveButton(R.string.push_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPushEnabled(true);
                    }
                })
                .setNegativeButton(R.string.push_off, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPushEnabled(false);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** Sends the (un)subscription for this device's token; stores the outcome when the server answers. */
    public static void setPushEnabled(final boolean enabled) {
        // The token is read once and reused in the callback, so the token that is stored is the
        // one that was sent.
        final String token = FirebaseInstanceId.getInstance().getToken();
        AppSettings settings = AppSettings.getInstance();
        String country = settings.getCountryCode();
        // Country is the in-app choice if set, else the device's; the language is upper-cased, for
        // example "ja" becomes "JA".
        String language = settings.getLocale().getLanguage().toUpperCase();
        Call<Void> call = enabled
                ? ApiClient.getInstance().getService().setFcmSubscribe(country, language, token, "android")
                : ApiClient.getInstance().getService().setFcmUnSubscribe(country, language, token, "android");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only a 2xx status counts; otherwise the stored registration keeps its old
                // values.
                if (!response.isSuccessful()) return;
                PreferenceStore.getInstance().setPushToken(token);
                PreferenceStore.getInstance().setPushTokenTime(System.currentTimeMillis());
                // Stores the requested state, for example false after a successful unsubscribe,
                // alongside the token that was sent.
                PreferenceStore.getInstance().setPushRegistered(enabled);
            }

            // Network errors are dropped: nothing is retried, shown or stored.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }
}
