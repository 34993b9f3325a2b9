package com.torvovio.line.android.contents;

/**
 * Attribute sets of the FriendsBox custom views (see declare-styleable in res/values/friendsbox.xml).
 * FlowLayout: index 0 is android:gravity; FlowLayout_Layout: index 0 is android:layout_gravity.
 */
public final class StyleableAttrs {

    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;

    private StyleableAttrs() {
    }
}
