package com.torvovio.line.android.contents;

import android.Manifest;

/**
 * Permission groups the FriendsBox screens ask for through PermissionHelper.
 */
public final class Permission {

    /** Reading and writing the shared pictures/downloads folders (images and calendars). */
    public static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private Permission() {
    }
}
