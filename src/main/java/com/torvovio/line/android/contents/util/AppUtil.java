package com.torvovio.line.android.contents.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.prefs.CachePrefs;

import java.util.Calendar;

/**
 * Small FriendsBox helpers: manifest meta-data, the current year/month, the language and country
 * codes the API takes, and whether the main grid should reload.
 */
public class AppUtil {

    /** The grid reloads when it was last loaded this long ago. */
    static final long REFRESH_INTERVAL_MS = 60L * 60L * 1000L;

    /** A meta-data value of the application's manifest entry, or null when absent. */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) return null;
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getAcceptLanguage() {
        return AppSettings.getInstance().getLanguage();
    }

    public static String getNationCode() {
        return AppSettings.getInstance().getCountryCode();
    }

    /**
     * True once after something asked for a reload (CachePrefs refresh flag, which this clears),
     * or when the grid was last loaded more than REFRESH_INTERVAL_MS ago.
     */
    public static boolean shouldRefresh() {
        CachePrefs prefs = CachePrefs.getInstance();
        if (prefs.isRefreshRequired()) {
            prefs.setRefreshRequired(false);
            return true;
        }
        long last = prefs.getLastLoadTime();
        return last > 0 && System.currentTimeMillis() - last > REFRESH_INTERVAL_MS;
    }
}
