/*
 * Requests the next page of blocked users when the list asks for more. It appends a null loading
 * row, increments currentPage and enqueues getBlockedUsers with a UserListCallback, which later
 * removes that row and merges the page.
 */
package app.ui.listeners;

import app.editor.LoadMoreListener;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;
import retrofit2.Call;

public final class BlockedUserLoadMoreListener implements LoadMoreListener {
    public final BlockedUserActivity activity;

    public BlockedUserLoadMoreListener(BlockedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        BlockedUserActivity activity = this.activity;
        // endReached is set by UserListCallback from the response's isHasNext flag, so a page is
        // requested only while that flag was true.
        if (activity.adapter.endReached) {
            // A null item shows the loading row until the next page arrives.
            activity.adapter.users.add(null);
            activity.adapter.notifyItemInserted(activity.adapter.users.size() - 1);
            BlockedUserActivity activity2 = this.activity;
            activity2.currentPage++;
            Call<UserListResponse> call = RetrofitClient.getInstance(activity2.getApplicationContext()).createApi().getBlockedUsers(this.activity.currentPage);
            call.enqueue(new UserListCallback(this.activity, this.activity.getApplicationContext(), call));
        }
    }
}
