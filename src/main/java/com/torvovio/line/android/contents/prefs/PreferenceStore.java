package com.torvovio.line.android.contents.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.line.android.contents.BaseApplication;

/**
 * Push registration state kept in SharedPreferences: the push token registered with the
 * FriendsBox server, when it was saved, and whether the server has it.
 */
public class PreferenceStore {

    private static PreferenceStore instance;

    /** Read through the current application context, so a new process state is always seen. */
    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) instance = new PreferenceStore();
        return instance;
    }

    public String getPushToken() {
        return prefs().getString("push_token", "");
    }

    public void setPushToken(String token) {
        prefs().edit().putString("push_token", token == null ? "" : token).apply();
    }

    public long getPushTokenTime() {
        return prefs().getLong("push_token_time", 0L);
    }

    public void setPushTokenTime(long time) {
        prefs().edit().putLong("push_token_time", time).apply();
    }

    public boolean isPushRegistered() {
        return prefs().getBoolean("push_registered", false);
    }

    public void setPushRegistered(boolean registered) {
        prefs().edit().putBoolean("push_registered", registered).apply();
    }

    /** The FCM token is the push token. */
    public void setFcmToken(String token) {
        setPushToken(token);
    }

    public void setFcmTokenSavedTime(long time) {
        setPushTokenTime(time);
    }

    public void setFcmRegistered(boolean registered) {
        setPushRegistered(registered);
    }
}
