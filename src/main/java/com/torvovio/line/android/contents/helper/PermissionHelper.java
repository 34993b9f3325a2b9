package com.torvovio.line.android.contents.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: answers at once when every permission is already granted, otherwise asks
 * the user and answers when the activity (BaseActivity) passes the result back.
 */
public class PermissionHelper {

    /** Told whether all the permissions asked for are granted. Callers implement either method. */
    public interface PermissionCallback {
        default void onResult(boolean granted) {
        }

        default void onPermissionResult(boolean granted) {
            onResult(granted);
        }
    }

    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();
    private static int nextRequestCode = 0x4F00;

    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onPermissionResult(true);
            return;
        }
        int requestCode;
        synchronized (pending) {
            requestCode = nextRequestCode++ & 0xFFFF;
            pending.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        request(activity, permissions, callback);
    }

    /** Called with the activity's permission result; ignores request codes it did not issue. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionCallback callback;
        synchronized (pending) {
            callback = pending.get(requestCode);
            pending.remove(requestCode);
        }
        if (callback == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        callback.onPermissionResult(granted);
    }
}
