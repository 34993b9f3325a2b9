/*
 * OkHttp callback for the profile image upload, called on OkHttp's worker thread. Its success path
 * sends a Retrofit profile update, and ProfileFetchCallback handles that result.
 */
package app.ui.listeners;

import android.util.Log;

import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.remote.RetrofitClient;

/**
 * Handles the raw image upload. On a successful response it sends the profile update that refers
 * to the stored image.
 */
public final class ImageUploadCallback2 implements Callback {
    public final EditProfileActivity activity;

    public ImageUploadCallback2(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("athens_logging", "FAILED TO POST IMAGE");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Log.d("athens_logging", "UPLOADED IMAGE");
        // The stored image id comes from the x-obs-oid response header and is read before the
        // response is closed. It is null when the header is absent.
        String obsId = response.headers().get("x-obs-oid");
        response.close();
        // isSuccessful only checks the status code, so it still works after close.
        if (!response.isSuccessful()) {
            Log.e("athens_logging", "FAILED TO POST IMAGE");
            return;
        }
        int width = activity.imageWidth;
        int height = activity.imageHeight;
        HashMap<String, Object> body = new HashMap<>();
        // The username is sent in upper case, so the server always receives capitals.
        body.put("username", activity.binding.usernameInput.getText().toString().toUpperCase());
        body.put("description", activity.binding.descriptionInput.getText().toString());
        body.put("obsId", obsId);
        body.put("width", width);
        body.put("height", height);
        retrofit2.Call<UserResponse> apiCall = RetrofitClient.getInstance(activity.getApplicationContext())
                                                      .createApi()
                                                      .updateUser(body);
        apiCall.enqueue(new ProfileFetchCallback(activity, activity.getApplicationContext(), apiCall));
    }
}
