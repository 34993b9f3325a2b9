/*
 * Paging trigger for the follow list. While the adapter's loading flag is set, it appends a null
 * row to the adapter's list. If a paging cursor exists, it then requests the next page of
 * followers or followings for the shown user, and UserListCallback2 handles the reply.
 */
package app.ui;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.UserListResponse;
import retrofit2.Call;

public final class LoadMoreListener implements app.editor.LoadMoreListener {

    public final FollowListFragment2 fragment;

    public LoadMoreListener(FollowListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // UserListCallback sets adapter.loading from the server's has-next flag, so paging stops
        // once the server reports no next page.
        if (!fragment.adapter.loading) return;

        fragment.adapter.users.add(null);
        fragment.adapter.notifyItemRangeInserted(fragment.adapter.users.size() - 1, 1);

        // The value -1 skips the request, but the null row above is still added.
        if (fragment.selectedIndex != -1) {
            Call<UserListResponse> call;

            // followType 0 loads followers; any other value loads followings, both starting after
            // the selectedIndex cursor.
            if (fragment.followType == 0) {
                call = RetrofitClient.getInstance(fragment.requireContext())
                        .createApi()
                        .getFollowersPaged(fragment.user.getSeq(), fragment.selectedIndex);
            } else {
                call = RetrofitClient.getInstance(fragment.requireContext())
                        .createApi()
                        .getFollowingsPaged(fragment.user.getSeq(), fragment.selectedIndex);
            }

            call.enqueue(new UserListCallback2(fragment, fragment.requireContext(), call));
        }
    }

}
