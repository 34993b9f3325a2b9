package app.ui;

import com.torvovio.line.android.contents.model.NotificationListResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

import app.editor.LoadMoreListener;
import app.remote.RetrofitClient;
import retrofit2.Call;

/**
 * Loads the next page of notifications after the fragment's lastSeq. A null row shows the
 * load-more row until NotificationListCallback removes it.
 */
public final class NotificationLoadMoreListener implements LoadMoreListener {
    public final NotificationFragment fragment;

    public NotificationLoadMoreListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.adapter.notifications.add(null);
        fragment.adapter.notifyItemInserted(fragment.adapter.notifications.size() - 1);
        Call<NotificationListResponse> call = RetrofitClient.getInstance(fragment.requireContext())
                .createApi().getNotificationsPaged(fragment.lastSeq);
        call.enqueue(new NotificationListCallback(fragment, fragment.requireContext(), call));
    }
}
