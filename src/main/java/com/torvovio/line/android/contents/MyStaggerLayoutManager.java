package com.torvovio.line.android.contents;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid of the FriendsBox lists (main grid, tag grid, saved calendars).
 */
public class MyStaggerLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggerLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
