/*
 * Handles the reply to a follow request for a user shown in a NotificationAdapter. It runs the
 * base ApiCallback handling first. Then, only while the adapter's fragment is still active and the
 * reply is successful with a body, it marks the user as followed and has the adapter refresh that
 * user's follow state.
 */
package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;

public final class FollowCallback extends ApiCallback<StatusResponse> {
    public final NotificationAdapter parent;
    public final User user;

    public FollowCallback(NotificationAdapter parent, Context context, Call apiCall, User user) {
        super(context, apiCall);
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        // The base handling above runs in every case, but the model change and list refresh below
        // happen only while the adapter's fragment is active.
        if (!FragmentUtils.isActive(parent.fragment)) {
            return;
        }

        if ((response.body()) != null) {
            if (response.isSuccessful()) {
                user.setDoIFollow(true);
                NotificationAdapter.updateFollowState(parent, user, true);
            }
        }

    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {

    }
}
