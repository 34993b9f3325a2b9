/*
 * Toggles whether the current user follows the sender of a notification row. If the sender is
 * already followed, it sends an unfollow request keyed by "userSeq". Otherwise it sends a follow
 * request whose "userSeqs" holds a one-element array and logs an analytics event. Each call runs
 * asynchronously through enqueue, so the outcome is handled in the callback, which receives the
 * adapter, context, call and user.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import app.remote.RetrofitClient;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import retrofit2.Call;

import java.util.HashMap;

public final class ActivityFollowClickListener implements View.OnClickListener {

    public final NotificationAdapter.UserViewHolder holder;

    public ActivityFollowClickListener(NotificationAdapter.UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }

    @Override
    public final void onClick(View v) {
        NotificationAdapter.UserViewHolder vh = holder;
        NotificationAdapter adapter = vh.adapter;
        User user = vh.notification.getSenderUser();

        // The branch depends on the sender's follow state at the moment of the click, so a second
        // tap before the callback updates that state sends the same request again.
        if (user.doIFollow()) {
            HashMap<String, Integer> params = new HashMap<>();
            params.put("userSeq", user.getSeq());
            Context context = adapter.context;
            Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().unfollowUser(params);
            call.enqueue(new FollowStatusCallback(adapter, context, call, user));
        } else {
            // A raw map is used because follow takes an Integer[] value, while unfollow's map
            // holds a plain Integer.
            HashMap params = new HashMap<>();
            params.put("userSeqs", new Integer[]{user.getSeq()});
            Context appContext = adapter.context;
            Call<StatusResponse> followCall = RetrofitClient.getInstance(appContext).createApi().followUser(params);
            followCall.enqueue(new FollowCallback(adapter, appContext, followCall, user));

            ComponentHolder.getInstance(appContext).logEvent("click_activitiy_user_follow");
        }
    }
}
