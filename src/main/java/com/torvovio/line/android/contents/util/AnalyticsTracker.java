package com.torvovio.line.android.contents.util;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torvovio.line.android.contents.BaseApplication;

/**
 * Sends FriendsBox analytics events through the application's Google Analytics tracker.
 * Categories and actions are given by index into CATEGORIES and ACTIONS; an index out of range
 * is sent as its number.
 */
public class AnalyticsTracker {

    static final String[] CATEGORIES = {"main", "menu", "detail", "share", "content", "calendar"};
    static final String[] ACTIONS = {"view", "click", "download"};

    static String name(String[] names, int index) {
        return index >= 0 && index < names.length ? names[index] : String.valueOf(index);
    }

    /** Sends one event; returns false when there is no application tracker to send it to. */
    public static boolean trackEvent(int category, String action, String label) {
        BaseApplication app = BaseApplication.getInstance();
        if (app == null) return false;
        Tracker tracker = app.getTracker();
        if (tracker == null) return false;
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(name(CATEGORIES, category))
                .setAction(action)
                .setLabel(label)
                .build());
        return true;
    }

    public static boolean trackEvent(int category, int action, String label) {
        return trackEvent(category, name(ACTIONS, action), label);
    }

    /** An event whose category is given by name. */
    public static boolean trackEvent(String category, int action, String label) {
        BaseApplication app = BaseApplication.getInstance();
        Tracker tracker = app != null ? app.getTracker() : null;
        if (tracker == null) return false;
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(name(ACTIONS, action))
                .setLabel(label)
                .build());
        return true;
    }

    public static boolean track(int category, int action, String label) {
        return trackEvent(category, action, label);
    }

    public static boolean trackAction(int category, String action, String label) {
        return trackEvent(category, action, label);
    }

    /** One "view" event per tag of a viewed item. */
    public static void trackTags(String[] tags) {
        if (tags == null) return;
        for (String tag : tags) {
            trackEvent(4, 0, tag);
        }
    }

    public static String screenLabel(String screen) {
        return "screen_" + screen;
    }

    public static String sectionLabel(String section) {
        return "section_" + section;
    }
}
