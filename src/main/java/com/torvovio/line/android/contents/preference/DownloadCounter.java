package com.torvovio.line.android.contents.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.line.android.contents.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * FriendsBox's persistent counters and tag lists, kept in SharedPreferences: downloads (for the
 * rating prompt), the calendar-new flag, the drawer's menu tags, new and saved (bookmarked) tags,
 * the chosen country and the saved session. initialize(name) picks the preference file.
 */
public class DownloadCounter {

    private static final String PREFS = "download_counter";
    private static final String SEP = "\n";

    private static DownloadCounter instance;

    private String fileName = PREFS;

    public static synchronized DownloadCounter getInstance() {
        if (instance == null) instance = new DownloadCounter();
        return instance;
    }

    /** Opens the preference file PREFS + suffix; called once by the Application. */
    public void initialize(String suffix) {
        fileName = PREFS + (suffix == null ? "" : suffix);
    }

    /** Read through the current application context, so a new process state is always seen. */
    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private ArrayList<String> getList(String key) {
        String value = prefs().getString(key, "");
        ArrayList<String> list = new ArrayList<>();
        if (value.length() > 0) list.addAll(Arrays.asList(value.split(SEP)));
        return list;
    }

    private void putList(String key, ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (s == null || s.length() == 0) continue;
            if (sb.length() > 0) sb.append(SEP);
            sb.append(s);
        }
        prefs().edit().putString(key, sb.toString()).apply();
    }

    public String getSession() {
        return prefs().getString("session", "");
    }

    public void setSession(String session) {
        prefs().edit().putString("session", session).apply();
    }

    public int getCount() {
        return prefs().getInt("count", 0);
    }

    public void setCount(int count) {
        prefs().edit().putInt("count", count).apply();
    }

    /** Downloads made so far (the rating prompt shows after a few). */
    public int getDownloadCount() {
        return getCount();
    }

    public boolean isRatingShown() {
        return prefs().getBoolean("rating_shown", false);
    }

    public void setRatingShown(boolean shown) {
        prefs().edit().putBoolean("rating_shown", shown).apply();
    }

    public boolean isCalendarNew() {
        return prefs().getBoolean("calendar_new", false);
    }

    public void setCalendarNew(boolean calendarNew) {
        prefs().edit().putBoolean("calendar_new", calendarNew).apply();
    }

    /** A saved calendar image marks the drawer's calendar entry as new. */
    public void setImageSaved(boolean saved) {
        prefs().edit().putBoolean("image_saved", saved).apply();
        if (saved) setCalendarNew(true);
    }

    public int getMenuDotId() {
        return prefs().getInt("menu_dot_id", -1);
    }

    public void setMenuDotId(int id) {
        prefs().edit().putInt("menu_dot_id", id).apply();
    }

    public String getCountry() {
        return prefs().getString("country", "");
    }

    public void setCountry(String country) {
        prefs().edit().putString("country", country).apply();
    }

    /** The drawer's tags from the last menu response. */
    public ArrayList<String> getMenuTags() {
        return getList("menu_tags");
    }

    public void clearMenuTags() {
        putList("menu_tags", new ArrayList<String>());
    }

    public void addMenuTag(String tag) {
        ArrayList<String> tags = getMenuTags();
        if (!tags.contains(tag)) tags.add(tag);
        putList("menu_tags", tags);
    }

    /** Menu tags are fixed in the drawer: they can't be removed from the bookmarks. */
    public ArrayList<String> getExcludedTags() {
        return getMenuTags();
    }

    /** Bookmarked tags not yet seen in the drawer: shown there with the new mark. */
    public ArrayList<String> getNewTags() {
        return getPendingTags();
    }

    public void clearNewTags() {
        setPendingTags(new ArrayList<String>());
    }

    public ArrayList<String> getPendingTags() {
        return getList("pending_tags");
    }

    public void setPendingTags(ArrayList<String> tags) {
        putList("pending_tags", tags);
    }

    /** Bookmarked tags, listed in the drawer after the menu tags. */
    public ArrayList<String> getSavedTags() {
        return getFavoriteTags();
    }

    public ArrayList<String> getFavoriteTags() {
        return getList("favorite_tags");
    }

    public void setFavoriteTags(ArrayList<String> tags) {
        putList("favorite_tags", tags);
    }

    public int getSavedBookmarkIndex() {
        return prefs().getInt("saved_bookmark_index", -1);
    }

    public void setSavedBookmarkIndex(int index) {
        prefs().edit().putInt("saved_bookmark_index", index).apply();
    }

    public int getBookmarkCount() {
        return prefs().getInt("bookmark_count", 0);
    }

    public void setBookmarkCount(int count) {
        prefs().edit().putInt("bookmark_count", count).apply();
    }
}
