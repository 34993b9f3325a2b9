// Stand-in for Google Analytics (play-services-analytics is not served here): hands out Trackers
// that keep their hits in memory and write them to logcat. Only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics(context);
        return instance;
    }

    /** A tracker configured by the XML resource (its tracking id is kept as the tracker's name). */
    public Tracker newTracker(int configResId) {
        String name = configResId != 0 ? context.getResources().getResourceEntryName(configResId) : "default";
        return new Tracker(name);
    }
}
