package com.torvovio.line.android.contents.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.line.android.contents.BaseApplication;

/**
 * FriendsBox screen state kept in SharedPreferences: the grid's sort order ("id" new, "hit"
 * hot), when the grid last loaded and whether it must reload, the shown tool tips and the path
 * of a temporary shared file to delete later.
 */
public class CachePrefs {

    private static CachePrefs instance;

    /** Read through the current application context, so a new process state is always seen. */
    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized CachePrefs getInstance() {
        if (instance == null) instance = new CachePrefs();
        return instance;
    }

    public String getSortType() {
        return prefs().getString("sort_type", "id");
    }

    public void setSortType(String sortType) {
        prefs().edit().putString("sort_type", sortType).apply();
    }

    public long getLastLoadTime() {
        return prefs().getLong("last_load_time", 0L);
    }

    public void setLastLoadTime(long time) {
        prefs().edit().putLong("last_load_time", time).apply();
    }

    public boolean isRefreshRequired() {
        return prefs().getBoolean("refresh_required", false);
    }

    public void setRefreshRequired(boolean required) {
        prefs().edit().putBoolean("refresh_required", required).apply();
    }

    public boolean isShareToolTipShown() {
        return prefs().getBoolean("share_tool_tip_shown", false);
    }

    public void setShareToolTipShown(boolean shown) {
        prefs().edit().putBoolean("share_tool_tip_shown", shown).apply();
    }

    public boolean isCalendarToolTipShown() {
        return prefs().getBoolean("calendar_tool_tip_shown", false);
    }

    public void setCalendarToolTipShown(boolean shown) {
        prefs().edit().putBoolean("calendar_tool_tip_shown", shown).apply();
    }

    public String getTempFilePath() {
        return prefs().getString("temp_file_path", "");
    }

    public void setTempFilePath(String path) {
        prefs().edit().putString("temp_file_path", path == null ? "" : path).apply();
    }
}
