package com.torvovio.line.android.contents.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen metrics of the device, set up once by the Application (init) and shared: screen size in
 * pixels, the navigation-bar inset and dp/px conversion.
 */
public class DisplayHelper {

    private static DisplayHelper instance;

    private final Context context;

    private DisplayHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        instance = new DisplayHelper(context);
    }

    public static synchronized DisplayHelper getInstance() {
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Height of the system navigation bar, 0 when the device has none. */
    public int getBottomInset() {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    /** A scroll offset in pixels, never below 0 (over-scroll past the top counts as 0). */
    public float normalize(float offset) {
        return Math.max(0f, offset);
    }
}
