package media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Told when a saved image has been added to the media store (the gallery). */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScanListener", "scanned " + path + " -> " + uri);
    }
}
