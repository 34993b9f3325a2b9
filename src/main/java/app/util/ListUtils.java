package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List and inflate helpers shared by the Deco screens.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Inflates layout with the context of parent. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** The element at index; a negative index counts from the end (-1 is the last element). */
    public static Object get(List<?> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String buildString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
