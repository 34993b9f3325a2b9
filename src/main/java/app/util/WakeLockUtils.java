/*
 * Computes a wake-lock identifier as a decimal string from the process id and the wake lock's
 * identity hash, with an optional suffix.
 */
package app.util;

import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public final class WakeLockUtils {
    /**
     * The pid fills the upper 32 bits: pid 1234 with hash 42 gives 5299989643306. A negative hash
     * is sign-extended to long, so it sets the upper bits as well.
     */
    @RecentlyNonNull
    public static void createWakeLockTag(@RecentlyNonNull PowerManager.WakeLock wakeLock, @RecentlyNonNull String suffix) {
        // The tag is built but not used
        String wakeLockId = String.valueOf((long) android.os.Process.myPid() << 32
                | System.identityHashCode(wakeLock));
        // TextUtils.isEmpty treats null as empty, so a null suffix becomes "" and nothing is
        // appended.
        String tagSuffix = String.valueOf(TextUtils.isEmpty(suffix) ? "" : suffix);
        if (tagSuffix.length() != 0) {
            wakeLockId.concat(tagSuffix);
        }
    }
}
