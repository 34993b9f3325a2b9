/*
 * Adds a page of users to a follow list and manages the trailing null loading row in its adapter.
 * Success removes that row, appends any new users, refreshes the adapter and stores the last
 * user's seq in selectedIndex. Failure removes the row only if it is there. Both paths clear
 * adapter.hasMore, the failure path only while the binding exists.
 */
package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

public final class UserListCallback2 extends ApiCallback<UserListResponse> {
    public final FollowListFragment2 fragment;

    public UserListCallback2(FollowListFragment2 fragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<UserListResponse> call, Throwable t) {
        int followTypeFollowers = FollowListFragment2.FOLLOW_TYPE_FOLLOWERS;
        FollowListFragment2 fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        // On failure the adapter is touched only while the binding exists.
        if (fragment.binding != null) {
            // A failure drops the loading row and resets adapter.hasMore, as the success path does.
            List<User> adapterUsers = fragment.adapter.users;
            // A null last element marks the loading row; the emptiness check keeps remove from
            // running on an empty list.
            if (!adapterUsers.isEmpty() && adapterUsers.get(adapterUsers.size() - 1) == null) {
                adapterUsers.remove(adapterUsers.size() - 1);
                // notifyItemRemoved gets the new size, which equals the removed row's former
                // index; example: 11 rows ending in null become 10, and position 10 is reported
                // removed.
                fragment.adapter.notifyItemRemoved(adapterUsers.size());
            }
            fragment.adapter.hasMore = false;
        }
    }

    @Override
    public final void c(Call<UserListResponse> call, Response<UserListResponse> response) {
        super.c(call, response);
        int followTypeFollowers = FollowListFragment2.FOLLOW_TYPE_FOLLOWERS;
        FollowListFragment2 fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        UserListResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            List<User> newUsers = body.getData().getUsers();
            // adapter.loading is set from the server's has-next flag.
            fragment.adapter.loading = body.getData().isHasNext();
            // Drop the trailing loading item before appending the next page.
            List<User> adapterUsers = fragment.adapter.users;
            // Precondition: the adapter list ends with the loading row and is not empty, as
            // remove(size - 1) throws IndexOutOfBoundsException on an empty list.
            adapterUsers.remove(adapterUsers.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.adapter.users.size());
            if (newUsers.size() != 0) {
                List<User> users = fragment.users;
                users.addAll(newUsers);
                fragment.adapter.users = users;
                fragment.adapter.notifyDataSetChanged();
                // selectedIndex takes the seq of the last user in the combined list.
                fragment.selectedIndex = users.get(users.size() - 1).getSeq();
            }
        }
        // Runs for every response that reaches an alive fragment, successful or not.
        fragment.adapter.hasMore = false;
    }
}
