package app.ui.listeners;

import android.content.Context;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;

/**
 * Retrofit callback for a profile update request that behaves the same as ProfileFetchCallback.
 * The base ApiCallback handling runs first, errors other than an expired session show a generic
 * toast, and a successful response stores the returned user and calls the activity's
 * onProfileSaved step.
 */
public final class ProfileSaveCallback extends ApiCallback<UserResponse> {
    public final EditProfileActivity activity;

    public ProfileSaveCallback(EditProfileActivity activity, Context applicationContext, Call call) {
        super(applicationContext, call);
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<UserResponse> call, Throwable t) {
        super.onFailure(call, t);
        // A network or conversion failure always shows the error toast after the base handling.
        FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
    }

    @Override
    public final void onResponse(Call<UserResponse> call, Response<UserResponse> response2) {
        super.onResponse(call, response2);
        UserResponse body = response2.body();
        // A null body counts as failure even with a 2xx status, so the toast also covers empty
        // responses.
        if (body == null || !response2.isSuccessful()) {
            // An expired session is re-validated and retried by the base class, so it shows no error.
            if (response2.code() != SESSION_EXPIRED) {
                FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
            }
            return;
        }

        User user = body.getData().getUser();
        AppUtils.saveUser(activity.getApplicationContext(), user);
        EditProfileActivity.onProfileSaved(activity);
    }
}
