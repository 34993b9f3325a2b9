package com.torvovio.line.android.contents;

/**
 * Build switches of the FriendsBox grids.
 */
public final class Placeholders {

    /** Pinch on the main grid switches between one and two columns. */
    public static final boolean pinchZoomEnabled = true;

    /** Pinch on a tag's grid switches between one and two columns. */
    public static final boolean zoomEnabled = true;

    private Placeholders() {
    }
}
