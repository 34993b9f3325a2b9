package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

import app.remote.ApiCallback;
import xc.a0_2;
import xc.b_2;

/**
 * On a successful user lookup, opens that user's profile from the notification screen.
 */
public final class UserResponseCallback extends ApiCallback<UserResponse> {
    public final String userDeeplinkPrefix = "athens://user/";

    public final NotificationAdapter owner;

    public UserResponseCallback(NotificationAdapter adapter, Context context, b_2 call) {
        super(context, call);
        this.owner = adapter;
    }

    @Override
    public final void b(b_2<UserResponse> apiCall, Throwable th) {
        // Failures get only the base ApiCallback handling.
        super.b(apiCall, th);
    }

    @Override
    public final void c(b_2<UserResponse> apiCall, a0_2<UserResponse> apiResponse2) {
        super.c(apiCall, apiResponse2);
        // Needs a non-null body and a() to be true; any other response gets only the base
        // handling.
        if (apiResponse2.b != null && apiResponse2.a()) {
            User user = apiResponse2.b.getData().getUser();
            // The adapter's fragment must be a NotificationFragment, or the cast throws.
            NotificationAdapter notificationAdapter = owner;
            if (userDeeplinkPrefix.contains("athens://user/")) {
                ((NotificationFragment) notificationAdapter.fragment).openProfile(user);
            } else {
                userDeeplinkPrefix.contains("athens://search/user/");
            }
        }
    }
}
