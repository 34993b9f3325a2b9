/*
 * Runs as an AsyncTask. doInBackground reads the whole source into memory and names the file with
 * the current time in milliseconds plus an extension. Share and wallpaper files are written under
 * the activity's cache share folder, and every other mode writes under the pictures folder.
 * onPostExecute then acts on the path by mode on the UI thread. Any IOException or
 * RuntimeException becomes a null result and an error toast, and with finishWhenDone the activity
 * is finished after every outcome, failure included.
 */
package com.torvovio.line.android.contents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.prefs.CachePrefs;
import app.support.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image (http(s) URL or local file path) and, by mode:
 * "download" saves it under Pictures/FriendsBox and has it scanned; "share" writes it to a
 * temporary file and opens the share chooser with a FileProvider URI (CachePrefs keeps the path so
 * the main screen deletes it later); "wallpaper" does the same with the "Set as" chooser
 * (ACTION_ATTACH_DATA), where the user picks the wallpaper.
 * Parameters: source, mode and optionally the file extension (default: the source's, else png).
 * The result is the written file's path, or null on failure (a toast tells the user).
 */
public class DownloadTask extends AsyncTask<String, String, String> {

    /**
     * Subfolder of BaseApplication.picturesDirectory used by any mode other than share and
     * wallpaper.
     */
    static final String SAVE_FOLDER = "FriendsBox";

    private final Activity activity;
    private final boolean finishWhenDone;
    /**
     * Set in doInBackground and read back in onPostExecute, so one task instance serves a single
     * execution.
     */
    private String mode;

    public DownloadTask(Activity activity, boolean finishWhenDone) {
        this.activity = activity;
        this.finishWhenDone = finishWhenDone;
    }

    static byte[] read(String source) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(source).openConnection();
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                // The finally below is not reached yet, so a failed open releases the connection
                // here before rethrowing.
                connection.disconnect();
                throw e;
            }
        } else {
            in = new FileInputStream(source.startsWith("file://") ? source.substring(7) : source);
        }
        // The stream is closed, and the connection dropped, whether copying succeeds or throws.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * A caller's extension of 1 to 4 characters wins. Otherwise the text after the last dot is
     * used if it has 1 to 4 characters and no slash, else png. Example: given null and source
     * a.b/c, the text after the dot is b/c, which has a slash, so the result is png; for x.jpeg it
     * is jpeg.
     */
    static String extensionOf(String source, String given) {
        if (given != null && given.length() > 0 && given.length() <= 4) return given;
        int dot = source.lastIndexOf('.');
        String ext = dot >= 0 ? source.substring(dot + 1) : "";
        return ext.length() > 0 && ext.length() <= 4 && !ext.contains("/") ? ext : "png";
    }

    private static void write(File file, byte[] bytes) throws IOException {
        File dir = file.getParentFile();
        // Missing parent folders are created first; if they can't be, the FileOutputStream
        // constructor throws and doInBackground returns null.
        if (dir != null && !dir.exists()) dir.mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Fewer than two parameters or a null source gives null at once, which onPostExecute
        // reports as a download error.
        if (params == null || params.length < 2 || params[0] == null) return null;
        String source = params[0];
        mode = params[1];
        String ext = extensionOf(source, params.length > 2 ? params[2] : null);
        try {
            byte[] bytes = read(source);
            String name = System.currentTimeMillis() + "." + ext;
            File file;
            // Only the exact strings share and wallpaper use the cache folder; any other mode,
            // unknown ones included, saves to the pictures folder.
            if ("share".equals(mode) || "wallpaper".equals(mode)) {
                file = new File(activity.getCacheDir(), "share/" + name);
            } else {
                file = new File(BaseApplication.picturesDirectory + "/" + SAVE_FOLDER, name);
            }
            write(file, bytes);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            ToastHelper.show(activity.getString(R.string.download_error), 500);
        } else if ("share".equals(mode)) {
            CachePrefs.getInstance().setTempFilePath(path);
            // A content URI from the app's .provider authority, together with
            // FLAG_GRANT_READ_URI_PERMISSION, lets the chosen app read the cached file.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "share"));
        } else if ("wallpaper".equals(mode)) {
            CachePrefs.getInstance().setTempFilePath(path);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            // ACTION_ATTACH_DATA carries the URI as data with an image type, plus a mimeType
            // extra, so the chooser offers apps that can take the image.
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Set as:"));
        } else {
            // Any mode other than share and wallpaper lands here. The media scan makes the saved
            // file visible to gallery apps.
            AppUtils.scanMediaFile(activity.getApplicationContext(), path);
            ToastHelper.show(activity.getString(R.string.download_done, path), 500);
        }
        // Runs after every branch, the error toast included.
        if (finishWhenDone) activity.finish();
    }
}
