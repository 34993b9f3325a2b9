package com.torvovio.line.android.contents.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reports the app's install info (app id, version, device id) once per version. No collection
 * service is reachable from here: the report is written to logcat and the last reported version
 * is kept in preferences so an unchanged version is not reported again.
 */
public class AppInfoSender {

    private static final Logger LOG = Logger.getLogger("AppInfoSender");
    private static final String PREFS = "app_info_sender";

    /** Returns true when a report was made, false when this version was already reported. */
    public static synchronized boolean send(Application application, String appId, String versionName, String deviceId) {
        if (application == null) return false;
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = appId + "/" + versionName;
        if (key.equals(prefs.getString("last_sent", null))) return false;
        LOG.log("app info: app=%s version=%s device=%s", appId, versionName, deviceId);
        prefs.edit().putString("last_sent", key).apply();
        return true;
    }
}
