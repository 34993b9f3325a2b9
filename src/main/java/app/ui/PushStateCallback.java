/*
 * Stores the push setting chosen in PushNotificationDialog once the server accepts it. On a
 * successful reply with a body, the saved user is loaded, its push state is set to pushEnabled and
 * the user is saved back. Failures are ignored, so the stored value stays unchanged.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import retrofit2.Response;
import retrofit2.Call;

public final class PushStateCallback extends ApiCallback<StatusResponse> {
    /**
     * The value chosen when the call was made, applied only after a successful reply.
     */
    public final boolean pushEnabled;
    public final PushNotificationDialog fragment;

    public PushStateCallback(PushNotificationDialog pushNotificationDialog, Context context, Call apiCall, boolean enabled) {
        super(context, apiCall);
        this.fragment = pushNotificationDialog;
        this.pushEnabled = enabled;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable th) {
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.c(apiCall, response);
        StatusResponse body = response.body();
        if (body == null || !response.isSuccessful()) {
            return;
        }
        PushNotificationDialog pushNotificationDialog = this.fragment;
        // The user is read through getContext() and written back through the dialog's context
        // field.
        User user = AppUtils.getUser(pushNotificationDialog.getContext());
        user.savePushState(this.pushEnabled);
        AppUtils.saveUser(pushNotificationDialog.context, user);
    }
}
