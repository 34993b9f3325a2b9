package com.torvovio.line.android.contents;

/**
 * Actions of the main screen's menu that other parts of the screen can trigger.
 */
public interface MenuActionListener {

    void onMenuOpen();

    void onShare();
}
