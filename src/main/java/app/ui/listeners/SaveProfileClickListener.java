/*
 * Saves the edited profile from EditProfileActivity once the form and the username are valid. If a
 * new photo was picked and has no obsId yet, the file is first uploaded with an OkHttp PUT to the
 * OBS host, and ImageUploadCallback2 takes over from there. Otherwise updateUser is sent with the
 * upper-cased username, the description and an image id with its size. A new photo that already
 * has an obsId uses ProfileFetchCallback; a kept photo uses ProfileSaveCallback.
 */
package app.ui.listeners;

import android.view.View;

import app.remote.ProgressRequestBody;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.activity.EditPhotoActivity;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class SaveProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public SaveProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int seq = EditProfileActivity.P;
        EditProfileActivity activity = this.activity;
        // usernameValid is kept by UsernameTextWatcher, which sets it false while a server name
        // check is pending, so a click during that time does nothing.
        if (activity.isFormValid() && activity.usernameValid) {
            if (activity.hasNewPhoto) {
                ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_profile_change_photo");
                // The new photo is uploaded first when it has no storage id yet.
                if (activity.obsId.equals("")) {
                    File image = new File(activity.photoPath);
                    // The file is sent as the raw request body with no media type.
                    ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(null, image), new PhotoUploadProgressLogger());

                    // A new OkHttpClient is built on each click, separate from RetrofitClient, so
                    // none of that client's setup applies and the access token is added here by
                    // hand as a header.
                    OkHttpClient httpClient = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(AppUtils.getObsHost(activity.getApplicationContext()))
                            .put(body)
                            .addHeader("x-lf-access-token", AppUtils.getToken(activity.getApplicationContext()))
                            .addHeader("x-obs-params", EditPhotoActivity.G())
                            .build();

                    Call call = httpClient.newCall(request);
                    call.enqueue(new ImageUploadCallback2(activity));
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The username is upper-cased, the same form UsernameTextWatcher sends to the
                    // server check.
                    map.put("username", activity.binding.usernameInput.getText().toString().toUpperCase());
                    map.put("description", activity.binding.descriptionInput.getText().toString());
                    map.put("obsId", activity.obsId);
                    // A freshly uploaded photo is sent with the fixed size 220 by 220, while a
                    // kept photo sends its stored width and height.
                    map.put("width", 220);
                    map.put("height", 220);
                    retrofit2.Call<UserResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().updateUser(new HashMap<>(map));
                    call.enqueue(new ProfileFetchCallback(activity, activity.getApplicationContext(), call));
                }
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("username", activity.binding.usernameInput.getText().toString().toUpperCase());
                map.put("description", activity.binding.descriptionInput.getText().toString());
                // The existing image's id is derived by extractOBSId using the application
                // context.
                map.put("obsId", activity.user.getProfileImage().extractOBSId(activity.getApplicationContext()));
                map.put("width", activity.user.getProfileImage().getWidth());
                map.put("height", activity.user.getProfileImage().getHeight());
                retrofit2.Call<UserResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().updateUser(new HashMap<>(map));
                call.enqueue(new ProfileSaveCallback(activity, activity.getApplicationContext(), call));
            }
        }
    }
}
