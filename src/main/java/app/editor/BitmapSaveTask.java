/*
 * Crops the image of a CustomCropImageView and, on the view's handler, writes the result as a PNG
 * file that the template editor then uploads as its background. run does the crop on whatever
 * thread executes the task, then posts the save and upload as a second runnable. Failures in the
 * crop or the post are reported with an error toast, either directly on the main thread or through
 * ErrorToastTask. Failures writing the file are reported inside the posted runnable. The view's
 * cropInProgress flag is set for the duration of run and cleared in finally.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.torvovio.line.android.contents.ui.view.CustomCropImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import callback.ActivityCallback;
import app.ui.listeners.TemplateEditActivityCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;

public final class BitmapSaveTask implements Runnable {

    public final CustomCropImageView view;
    public final ActivityCallback callback;
    public final Uri uri;

    public BitmapSaveTask(CustomCropImageView customCropImageView, TemplateEditActivityCallback templateEditActivityCallback) {
        this.view = customCropImageView;
        // This constructor leaves uri null, so run keeps the view's current imageUri.
        this.uri = null;
        this.callback = templateEditActivityCallback;
    }

    @Override
    public final void run() {
        try {
            // The flag is cleared in finally once the save has been posted, so it covers the crop
            // itself, not the later file write and upload.
            view.cropInProgress.set(true);
            Uri uri = this.uri;
            if (uri != null) {
                view.imageUri = uri;
            }
            Bitmap cropped = CustomCropImageView.cropImage(view);
            // Posting to the view's handler moves the file write, upload and invalidate onto the
            // thread of that handler.
            view.handler.post(new Runnable() {
                @Override
                public final void run() {
                    ActivityCallback activityCallback = callback;
                    if (activityCallback != null) {
                        Bitmap bitmap = cropped;
                        TemplateEditActivity activity = ((TemplateEditActivityCallback) activityCallback).activity;

                        try {
                            String filePath = AppUtils.createWallpaperPath(activity.getApplicationContext());

                            // Passing the bitmap's own width and height as targets asks
                            // resizeBitmap for a bitmap of the same size, and later steps use the
                            // size of that returned bitmap.
                            Bitmap scaled = FragmentUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                            // If the file cannot be written, the upload is skipped and an error is shown.
                            try (OutputStream fos = new FileOutputStream(filePath)) {
                                // Quality 100 is given, though PNG compression is lossless and
                                // ignores the quality value.
                                scaled.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            }
                            TemplateEditActivity.uploadBackgroundImage(activity, filePath,
                                    scaled.getWidth(), scaled.getHeight());
                        } catch (IOException e) {
                            if (TemplateEditActivity.isActivityAlive(activity)) {
                                FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
                                activity.hideBackgroundPanel();
                            }
                        }
                    }
                    CustomCropImageView customCropImageView = view;
                    // The redraw only happens when the view has asked for it through
                    // shouldInvalidate.
                    if (customCropImageView.shouldInvalidate) {
                        customCropImageView.invalidate();
                    }
                }
            });
        } catch (Exception e) {
            final ActivityCallback activityCallback = this.callback;
            CustomCropImageView customCropImageView = this.view;
            if (activityCallback != null) {
                // The toast and the panel change touch the UI, so they run inline only on the main
                // looper. Otherwise they are posted to the view's handler.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    TemplateEditActivity activity = ((TemplateEditActivityCallback) activityCallback).activity;
                    if (TemplateEditActivity.isActivityAlive(activity)) {
                        FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
                        activity.hideBackgroundPanel();
                    }
                } else {
                    customCropImageView.handler.post(new ErrorToastTask(activityCallback, e));
                }
            }
        } finally {
            this.view.cropInProgress.set(false);
        }
    }
}
