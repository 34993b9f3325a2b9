/*
 * Handles a page of blocked users requested by BlockedUserLoadMoreListener. On success it removes
 * the null loading row, stores the hasNext flag in endReached, appends the users to allUsers and
 * shows that list in the adapter. On failure the loading row is removed only if it is still the
 * last item. isLoading is cleared in both paths, provided the activity is alive (response) or its
 * binding is set (failure).
 */
package app.ui.listeners;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class UserListCallback extends ApiCallback<UserListResponse> {
    public final BlockedUserActivity activity;

    public UserListCallback(BlockedUserActivity activity, Context context, Call<UserListResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<UserListResponse> call, Throwable t) {
        // On failure the loading row is dropped and isLoading is reset, only while binding is non-null.
        if (this.activity.binding != null) {
            List<User> list = this.activity.adapter.users;
            // Checking that the last item is null ensures a real user is never removed when no
            // loading row is present.
            if (!list.isEmpty() && list.get(list.size() - 1) == null) {
                list.remove(list.size() - 1);
                this.activity.adapter.notifyItemRemoved(list.size());
            }
            this.activity.adapter.isLoading = false;
        }
    }

    @Override
    public final void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
        super.onResponse(call, response);
        int i = BlockedUserActivity.L;
        BlockedUserActivity activity = this.activity;
        if (!FragmentUtils.isActivityAlive(activity)) {
            return;
        }
        if (response.body() != null && response.isSuccessful()) {
            List<User> users = response.body().getData().getUsers();
            this.activity.adapter.endReached = response.body().getData().isHasNext();
            // Drop the loading row added before the request.
            List<User> list = this.activity.adapter.users;
            // Precondition: the loading row added in onLoadMore is still the last item.
            list.remove(list.size() - 1);
            BlockedUserActivity activity2 = this.activity;
            // notifyItemRemoved receives the new size, which equals the removed row's old index;
            // for example, 21 items become 20 and position 20 is reported.
            activity2.adapter.notifyItemRemoved(activity2.adapter.users.size());
            if (users.size() != 0) {
                this.activity.allUsers.addAll(users);
                BlockedUserActivity activity3 = this.activity;
                // The adapter now holds allUsers itself, so from here on the adapter list and
                // allUsers are the same list.
                activity3.adapter.users = activity3.allUsers;
                activity3.adapter.notifyDataSetChanged();
            }
        }
        this.activity.adapter.isLoading = false;
    }
}
