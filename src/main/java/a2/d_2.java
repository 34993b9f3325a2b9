package a2;

import java.util.List;

/**
 * The short name some callers use for ListUtils.get.
 */
public final class d_2 {

    private d_2() {
    }

    /** The element at index; -1 is the last element. */
    public static Object d(List<?> list, int index) {
        return ListUtils.get(list, index);
    }
}
