package com.torvovio.line.android.contents.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.line.android.contents.preference.DownloadCounter;

import java.util.Locale;
import java.util.UUID;

/**
 * Device-wide settings the FriendsBox API calls send: a device id generated once and kept in
 * preferences, and the country and language (the country chosen in the app, else the device's).
 */
public class AppSettings {

    private static final String PREFS = "app_settings";
    private static final String KEY_DEVICE_ID = "device_id";

    private static AppSettings instance;
    private static String deviceId;

    private final Context context;

    private AppSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        instance = new AppSettings(context);
        SharedPreferences prefs = instance.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    public static synchronized AppSettings getInstance() {
        return instance;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public Locale getLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The country picked in the app (DownloadCounter), else the device locale's. */
    public String getCountryCode() {
        DownloadCounter counter = DownloadCounter.getInstance();
        String chosen = counter != null ? counter.getCountry() : null;
        if (chosen != null && chosen.length() > 0) return chosen;
        return getLocale().getCountry();
    }

    public String getCountry() {
        return getCountryCode();
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }

    public String getLanguageCode() {
        return getLanguage().toUpperCase(Locale.ROOT);
    }

    /** FriendsBox has no sign-in: callers fill the API's "cc" slot with this, the country. */
    public String getUserId() {
        return getCountryCode();
    }

    /** Fills the API's "from" slot as the main screen does: the language code. */
    public String getAccessToken() {
        return getLanguageCode();
    }
}
