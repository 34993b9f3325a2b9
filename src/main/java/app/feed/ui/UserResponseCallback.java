/*
 * Handles the reply to a user lookup made for a NotificationAdapter. When a reply is successful
 * and has a body, it takes the user from the response data and opens that user's profile in the
 * adapter's fragment.
 */
package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

import app.remote.ApiCallback;
import retrofit2.Response;
import retrofit2.Call;

public final class UserResponseCallback extends ApiCallback<UserResponse> {
    public final String userDeeplinkPrefix = "athens://user/";

    /**
     * Its fragment must be a NotificationFragment, because the success path casts it to one.
     */
    public final NotificationAdapter owner;

    public UserResponseCallback(NotificationAdapter adapter, Context context, Call call) {
        super(context, call);
        this.owner = adapter;
    }

    @Override
    public final void b(Call<UserResponse> apiCall, Throwable th) {
        // A failure gets only the base class handling.
        super.b(apiCall, th);
    }

    @Override
    public final void c(Call<UserResponse> apiCall, Response<UserResponse> apiResponse2) {
        // The base handling runs first, before any profile is opened.
        super.c(apiCall, apiResponse2);
        // Requires both a body and a successful status before it reads the data.
        if (apiResponse2.body() != null && apiResponse2.isSuccessful()) {
            User user = apiResponse2.body().getData().getUser();
            NotificationAdapter notificationAdapter = owner;
            if (userDeeplinkPrefix.contains("athens://user/")) {
                ((NotificationFragment) notificationAdapter.fragment).openProfile(user);
            } else {
                userDeeplinkPrefix.contains("athens://search/user/");
            }
        }
    }
}
