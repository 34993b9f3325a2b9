/*
 * Small static helpers for building strings, starting a linear-interpolated view animation, and
 * turning integer codes into display names. Each method is self-contained, shares no state and can
 * be called in any order.
 */
package app.editor;

import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtils {

    public static String concatWithInt(String x, int y) {
        return new StringBuilder(x).append(y).toString();
    }

    public static String formatAndLog(Object[] args, int i, String format, String logPrefix) {
        // Only the first i arguments are passed to the formatter, so i must not exceed what the
        // format string consumes. Any extra arguments are dropped.
        String res = String.format(format, Arrays.copyOf(args, i));
        // Null-checks logPrefix, using the formatted text as the failure message. The formatted
        // result is returned unchanged.
        Intrinsics.checkNotNull(logPrefix, res);
        return res;
    }

    public static StringBuilder newBuilder(String s, int name, String s2) {
        return new StringBuilder(s).append(name).append(s2);
    }

    public static void animateLinear(ViewPropertyAnimator animate) {
        animate.setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * Only codes 1 and 2 have names. Every other value, including 0, gives the literal text
     * "null".
     */
    public static String eventTypeName(int eventTypeInt) {
        if (eventTypeInt == 1) {
            return "EVENT";
        }
        if (eventTypeInt == 2) {
            return "FLUSH";
        }
        return "null";
    }

    public static String resultCodeName(int resultCode) {
        if (resultCode == 1) {
            return "OK";
        }
        if (resultCode == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }
}
