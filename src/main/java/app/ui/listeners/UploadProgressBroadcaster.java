package app.ui.listeners;

import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import app.remote.ProgressRequestBody;

/**
 * Shows the object-store upload progress on the upload screen. The body is written on OkHttp's
 * thread, so each value is handed to the main thread.
 */
public final class UploadProgressBroadcaster implements ProgressRequestBody.ProgressListener {
    public final UploadActivity activity;

    public UploadProgressBroadcaster(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final int percentage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setUploadProgress(percentage);
                }
            }
        });
    }
}
