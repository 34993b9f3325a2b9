/*
 * Starts the upload of the file at the activity's filePath. It sends a PUT to the host from
 * getObsHost, carrying the access and refresh tokens and a Base64 header of JSON metadata,
 * asynchronously through OkHttp. The request body is wrapped so that it reports progress to
 * UploadProgressBroadcaster, and UploadCallback receives the result.
 */
package app.ui.listeners;

import android.util.Base64;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppUtils;
import app.support.ComponentHolder;
import app.remote.ProgressRequestBody;

public final class UploadClickListener2 implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadClickListener2(final UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Taps while isUploading is true are ignored; the flag is set before any request is built,
        // so a double tap starts only one upload.
        if (!activity.isUploading) {
            UploadActivity.setUploading(activity, true);

            JSONObject obsObject = new JSONObject();
            String encodedString = "";
            try {
                obsObject.put("type", "image");
                obsObject.put("name", "image.jpg");
                obsObject.put("ver", "2.0");
                // NO_WRAP keeps the Base64 text on one line, because a header value cannot hold
                // line breaks.
                encodedString = Base64.encodeToString(obsObject.toString().getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException | JSONException e) {
            }

            // With a null media type, the body adds no Content-Type of its own to the request.
            RequestBody requestBody = RequestBody.create(null, new File(activity.filePath));
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, new UploadProgressBroadcaster(activity));
            OkHttpClient uploadClient = new OkHttpClient();

            final Request.Builder builder = new Request.Builder()
                    .url(AppUtils.getObsHost(activity.getApplicationContext()))
                    .put(progressRequestBody)
                    .addHeader("x-lf-access-token", AppUtils.getToken(activity.getApplicationContext()))
                    .addHeader("x-lf-refresh-token", AppUtils.getRefreshToken(activity.getApplicationContext()))
                    .addHeader("x-obs-params", encodedString);

            // enqueue returns at once and runs the call on OkHttp's own threads, so UploadCallback
            // runs off the main thread.
            uploadClient.newCall(builder.build()).enqueue(new UploadCallback(activity));
            ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_post_upload");
        }
    }
}
