/*
 * Handles the server's reply to a push-notification on/off request from settings. On success it
 * writes the requested state into the stored user and tells the activity to show that state. On a
 * network failure it shows the opposite state. Both paths do nothing once the activity is no
 * longer alive.
 */
package app.ui.listeners;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class SettingsPushStateCallback extends ApiCallback<StatusResponse> {
    public final SettingsActivity activity;
    /**
     * Holds the state that was requested: true for push on, false for off.
     */
    public final boolean enabled;

    public SettingsPushStateCallback(SettingsActivity activity, Context context, Call<StatusResponse> apiCall, boolean enabled) {
        super(context, apiCall);
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(Call<StatusResponse> apiCall, Response<StatusResponse> response2) {
        super.onResponse(apiCall, response2);

        int i = SettingsActivity.REQUEST_CODE;
        SettingsActivity activity = this.activity;
        if (!FragmentUtils.isActivityAlive(activity)) {
            return;
        }

        // An unsuccessful HTTP reply falls through, with no change to the stored user or the
        // switch.
        if (response2.body() != null && response2.isSuccessful()) {
            User user = AppUtils.getUser(activity.getApplicationContext());
            boolean pushState = this.enabled;

            // The user is read, updated and saved back, so the new state persists beyond this
            // screen.
            user.savePushState(pushState);

            AppUtils.saveUser(activity.getApplicationContext(), user);

            // The activity is only updated after the user has been saved.
            activity.applyPushState(pushState, true);
        }

    }

    /**
     * On failure, the stored push state stays as it was and the switch is set back to its previous position.
     */
    @Override
    public void onFailure(Call<StatusResponse> apiCall, Throwable t) {
        SettingsActivity activity = this.activity;
        if (!FragmentUtils.isActivityAlive(activity)) {
            return;
        }
        activity.applyPushState(!this.enabled, true);
    }
}
