package app.feed.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the response of an unfollow request made from a NotificationAdapter row.
 */
public final class FollowStatusCallback extends ApiCallback<StatusResponse> {

    /* Variables */
    public final NotificationAdapter host;

    /* User being unfollowed */
    public final User user;

    public FollowStatusCallback(final NotificationAdapter host, final Context context, final Call<StatusResponse> call, final User user) {
        super(context, call);
        this.host = host;
        this.user = user;
    }

    /**
     * Failures are ignored, so the user's follow state stays unchanged.
     */
    @Override
    public void onFailure(@NonNull final Call<StatusResponse> call, @NonNull final Throwable t) {}

    @Override
    public void onResponse(@NonNull final Call<StatusResponse> call, @NonNull 
                           final Response<StatusResponse> response) {
        // The base handler runs first, before the fragment check, so it sees every response.
        super.onResponse(call, response);

        // check if the fragment bound to this callback is still active
        if (!FragmentUtils.isActive(host.fragment)) return;

        // if the response body is not null and the call succeeded, proceed...
        if (response.body() != null && response.isSuccessful()) {


            /* Unfollow action starts */
            user.setDoIFollow(false);
            // Reached only when the host fragment is active and the call succeeded with a body.
            // The user's flag is cleared before the adapter is updated.
            NotificationAdapter.updateFollowState(host, user, false);
            /* Unfollow action ends */

        }

    }
}
