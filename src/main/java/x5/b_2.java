package x5;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

/**
 * Writes id-tagged fields. Each header int holds the field id in the low 16 bits and the data size
 * in the upper 16 bits, so ids must fit in 16 bits. A null object writes nothing, not even a
 * header, so its field is absent.
 */
public final class b_2 {

    public static void a(@RecentlyNonNull Parcel parcel, int id, boolean value) {
        // Header with the 4-byte size in the upper half
        parcel.writeInt(id | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void b(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int size = j(parcel, id);
        parcel.writeBundle(bundle);
        k(parcel, size);
    }

    public static void c(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull IBinder binder) {
        if (binder == null) {
            return;
        }
        int size = j(parcel, id);
        parcel.writeStrongBinder(binder);
        k(parcel, size);
    }

    public static void d(@RecentlyNonNull Parcel parcel, int id, int value) {
        // Header with the 4-byte size in the upper half
        parcel.writeInt(id | 0x40000);
        parcel.writeInt(value);
    }

    public static void e(@RecentlyNonNull Parcel parcel, int id, long value) {
        // Header with the 8-byte size in the upper half
        parcel.writeInt(id | 0x80000);
        parcel.writeLong(value);
    }

    public static void f(
            @RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int size = j(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        k(parcel, size);
    }

    public static void g(@RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull String text) {
        if (text == null) {
            return;
        }
        int size = j(parcel, id);
        parcel.writeString(text);
        k(parcel, size);
    }

    public static void h(
            @RecentlyNonNull Parcel parcel, int id, @RecentlyNonNull Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int size = j(parcel, id);
        // Writes the element count, then each element. A null element is a single 0 int.
        final int len = parcelables.length;
        parcel.writeInt(len);
        for (Parcelable p : parcelables) {
            if (p == null) {
                parcel.writeInt(0);
            } else {
                l(parcel, p, flags);
            }
        }

        k(parcel, size);
    }

    public static void i(@RecentlyNonNull Parcel parcel, int id,
                         @RecentlyNonNull List parcelables) {
        if (parcelables == null) {
            return;
        }
        int beginPosition = j(parcel, id);
        final int len = parcelables.size();
        parcel.writeInt(len);
        for (Object obj : parcelables) {
            // A non-Parcelable element throws ClassCastException.
            Parcelable p = (Parcelable) obj;
            if (p == null) {
                parcel.writeInt(0);
            } else {
                // List elements are always written with flags 0.
                l(parcel, p, 0);
            }
        }
        k(parcel, beginPosition);
    }

    /**
     * Writes the header and a placeholder for the size, which {@link #k(Parcel, int)} fills in later.
     *
     * @return the position in the parcel right after the size placeholder.
     */
    public static int j(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000); // Upper half 0xffff: the size follows as a separate int
        parcel.writeInt(0); // Placeholder for the size
        return parcel.dataPosition();
    }

    /**
     * Back-patches the size placeholder written by j. For example, j returns 108, and if the data
     * ends at 140, then 32 is written at 104.
     */
    public static void k(Parcel parcel, int position) {
        final int currentPosition = parcel.dataPosition();
        parcel.setDataPosition(position - 4); // Update size for integer before content
        parcel.writeInt(currentPosition - position); // Write the actual size of the data
        parcel.setDataPosition(currentPosition);
    }

    /**
     * Writes one element prefixed by its byte length. For example, begin 200 and end 220 give
     * length 16.
     */
    public static <T extends Parcelable> void l(Parcel parcel, T obj, int flags) {
        final int beginPosition = parcel.dataPosition();
        // Placeholder that is overwritten with the length. A 0 here marks a null element.
        parcel.writeInt(1);

        final int size = parcel.dataPosition();
        obj.writeToParcel(parcel, flags);

        final int currentPosition = parcel.dataPosition();
        parcel.setDataPosition(beginPosition);
        parcel.writeInt(currentPosition - size);
        parcel.setDataPosition(currentPosition);
    }
}
