package app.ui.listeners;

import android.util.Log;

import app.remote.ProgressRequestBody;

/**
 * Progress of a profile photo upload: the profile screen shows none, so it is only logged.
 */
public final class PhotoUploadProgressLogger implements ProgressRequestBody.ProgressListener {
    @Override
    public void onProgress(int percentage) {
        Log.d("athens_logging", "profile photo upload " + percentage + "%");
    }
}
