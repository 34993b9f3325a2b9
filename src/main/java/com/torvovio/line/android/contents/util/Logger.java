/*
 * Wraps android.util.Log with one fixed tag per instance: log, debug and error write at info,
 * debug and error level. The message goes through String.format only when arguments are given, so
 * a lone percent sign with no arguments is written as is. A bad format or mismatched arguments
 * fall back to the raw message, and a null message is written as the text "null".
 */
package com.torvovio.line.android.contents.util;

import android.util.Log;

/**
 * Named logger for the FriendsBox screens: each instance writes to logcat under its own tag.
 * Messages may carry String.format arguments.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        // Each call makes a new instance; none are cached or shared.
        return new Logger(tag);
    }

    public static Logger create(String tag) {
        return getLogger(tag);
    }

    private static String format(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    public void log(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public void error(Throwable throwable) {
        logException(throwable);
    }

    public void logError(String message, Object... args) {
        error(message, args);
    }

    public void logException(Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
