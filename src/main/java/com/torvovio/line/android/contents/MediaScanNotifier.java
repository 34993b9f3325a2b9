package com.torvovio.line.android.contents;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media scanner that the file at the given path was written or deleted, so galleries
 * show the change. Creating one starts the scan.
 */
public class MediaScanNotifier {

    final String path;

    public MediaScanNotifier(Context context, String path) {
        this.path = path;
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
