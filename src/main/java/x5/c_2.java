package x5;

import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Parcelable type that also carries the shared null-marker string.
 */
public interface c_2 extends Parcelable {

    /**
     * Marker string standing for a null value.
     */
    @RecentlyNonNull
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
