/*
 * Handles one page of a follow list. A good reply appends its users to the fragment's list, points
 * the adapter at that list and redraws it. It also sets the adapter's loading flag from the
 * server's has-next flag and records the last user's sequence number as the cursor for the next
 * page. Failure and completion both clear the adapter's hasMore flag while the fragment is alive.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

public final class UserListCallback extends ApiCallback<UserListResponse> {

    public final FollowListFragment2 fragment;

    public UserListCallback(FollowListFragment2 fragment, Context context, Call<UserListResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public void b(Call<UserListResponse> call, Throwable t) {
        // Only hasMore changes on failure; the cursor and the list stay as they were, and the base
        // failure handling is not called.
        if (FragmentUtils.isFragmentAlive(fragment)) {
            if (fragment.binding != null) {
                fragment.adapter.hasMore = false;
            }
        }
    }

    @Override
    public void c(Call<UserListResponse> call, Response<UserListResponse> response) {
        super.c(call, response);

        if (FragmentUtils.isFragmentAlive(fragment)) {
            if (response.body() != null && response.isSuccessful()) {
                UserListResponse userListResponse = response.body();
                List<User> users = userListResponse.getData().getUsers();

                // This flag gates LoadMoreListener: when it is false, that listener returns
                // without adding a row or sending a request.
                fragment.adapter.loading = userListResponse.getData().isHasNext();

                // An empty page leaves the list and the cursor unchanged, even though the loading
                // flag above may still be true.
                if (users.size() != 0) {
                    ArrayList<User> currentUsers = fragment.users;
                    currentUsers.addAll(users);
                    // The adapter gets the fragment's own list, so both hold the same object after
                    // this.
                    fragment.adapter.users = currentUsers;
                    fragment.adapter.notifyDataSetChanged();

                    // For example, after users with seq 10, 11 and 12 are appended, selectedIndex
                    // becomes 12, which the next paged request sends.
                    User lastUser = currentUsers.get(currentUsers.size() - 1);
                    fragment.selectedIndex = lastUser.getSeq();
                }
            }

            // The flag is cleared on every response that gets past the liveness check, successful
            // or not.
            fragment.adapter.hasMore = false;
        }
    }

}
