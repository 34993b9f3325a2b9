/*
 * Decodes the image at the URI it was started with and shows it in CustomCropImageView; if that
 * fails, it shows the error toast and finishes. saveCrop takes the crop from the view, scales it
 * to 640 by 640 when it is wider, writes it as a JPEG into the cache directory and returns the
 * file path with the final width and height. G builds the Base64 header value for profile photo
 * uploads and is static, so it needs no running activity.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.view.CustomCropImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.ui.listeners.EditPhotoBackClickListener;
import app.util.FragmentUtils;

/**
 * Crops the picture picked for the profile to a square: done writes the crop (at most 640 pixels
 * wide) to a file and hands its path and size back to EditProfileActivity.
 */
public class EditPhotoActivity extends AppCompatActivity {
    /**
     * Extra keys shared with EditProfileActivity: the first carries the incoming URI, the other
     * three carry the result.
     */
    public static final String IMAGE_URI_TAG = "image_uri_tag";
    public static final String PHOTO_PATH_TAG = "photo_path_tag";
    public static final String WIDTH_TAG = "width_tag";
    public static final String HEIGHT_TAG = "height_tag";
    public static final int MAX_SIDE = 640;

    public Binding binding;

    /** The x-obs-params header of a profile photo upload: what the object store keeps. */
    public static String G() {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "image");
            params.put("name", "profile.jpg");
            params.put("ver", "2.0");
        } catch (JSONException e) {
            // A failed put yields an empty string instead of an exception, so callers always get a
            // String.
            return "";
        }
        // NO_WRAP keeps the Base64 text on a single line, as an HTTP header value requires.
        return Base64.encodeToString(params.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new EditPhotoBackClickListener(this));
        binding.doneButton.setOnClickListener(v -> saveCrop());
        Uri uri = getIntent().getParcelableExtra(IMAGE_URI_TAG);
        Bitmap bitmap = null;
        if (uri != null) {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                // decodeStream itself returns null for data it cannot decode, so every failure
                // ends in the null check below.
                bitmap = null;
            }
        }
        if (bitmap == null) {
            FragmentUtils.makeToast(this, getString(R.string.error_toast_message)).show();
            // Finishing without setResult gives the caller RESULT_CANCELED, which
            // EditProfileActivity ignores.
            finish();
            return;
        }
        binding.cropImage.imageUri = uri;
        binding.cropImage.setImageBitmap(bitmap);
    }

    public void saveCrop() {
        Bitmap cropped;
        try {
            // A failed crop shows the toast and keeps the screen open, so done can be tried again.
            cropped = CustomCropImageView.cropImage(binding.cropImage);
        } catch (RuntimeException e) {
            FragmentUtils.makeToast(this, getString(R.string.error_toast_message)).show();
            return;
        }
        // Only the width is tested because the crop is square: 1080 by 1080 becomes 640 by 640,
        // while 500 by 500 is kept as it is.
        if (cropped.getWidth() > MAX_SIDE) {
            cropped = Bitmap.createScaledBitmap(cropped, MAX_SIDE, MAX_SIDE, true);
        }
        // The millisecond timestamp gives each save its own file name in the app cache.
        File file = new File(getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 on the 0 to 100 scale.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            FragmentUtils.makeToast(this, getString(R.string.error_toast_message)).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(PHOTO_PATH_TAG, file.getAbsolutePath());
        // The size sent back is that of the possibly scaled bitmap, matching the file that was
        // written.
        data.putExtra(WIDTH_TAG, cropped.getWidth());
        data.putExtra(HEIGHT_TAG, cropped.getHeight());
        setResult(RESULT_OK, data);
        finish();
    }

    /** The views of activity_edit_photo. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView doneButton;
        public final CustomCropImageView cropImage;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.editPhotoBackBtn);
            doneButton = activity.findViewById(R.id.editPhotoDoneBtn);
            cropImage = activity.findViewById(R.id.editPhotoCropImage);
        }
    }
}
