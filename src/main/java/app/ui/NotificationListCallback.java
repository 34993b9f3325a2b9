/*
 * Handles one page of notifications for the notification screen. On success it records whether
 * another page exists, swaps which of two views is visible, and removes the adapter's last row.
 * Any new notifications are then appended to the fragment's list, that list is handed to the
 * adapter, and the last item's seq is kept as lastSeq. Both outcomes end by clearing the adapter's
 * loading flag.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.model.NotificationListResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

import java.util.ArrayList;
import java.util.List;

public final class NotificationListCallback extends ApiCallback<NotificationListResponse> {
    public final NotificationFragment fragment;

    public NotificationListCallback(NotificationFragment fragment, Context context, Call<NotificationListResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<NotificationListResponse> call, Throwable t) {
        // Failure skips the base ApiCallback handling entirely. It resets the loading flag only
        // when the binding is still set.
        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        if (fragment.binding != null) {
            fragment.adapter.isLoading = false;
        }
    }

    @Override
    public final void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
        super.onResponse(call, response);

        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        final NotificationListResponse notificationListResponse = response.body();
        if (notificationListResponse != null && response.isSuccessful()) {
            final List<Notification> notifications = notificationListResponse.getData().getNotifications();
            fragment.adapter.hasMore = notificationListResponse.getData().isHasNext();
            fragment.binding.rootView.setVisibility(View.INVISIBLE);
            fragment.binding.backgroundView.setVisibility(View.VISIBLE);

            // The adapter list must not be empty here. After the removal, size equals the removed
            // index. For example, with 11 rows, index 10 is removed, the size becomes 10, and
            // position 10 is reported.
            fragment.adapter.notifications.remove(fragment.adapter.notifications.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.adapter.notifications.size());

            // An empty page adds nothing and leaves lastSeq unchanged.
            if (notifications.size() != 0) {
                final ArrayList<Notification> notificationList = fragment.notifications;
                notificationList.addAll(notifications);
                fragment.adapter.setNotifications(notificationList);
                fragment.lastSeq = notificationList.get(notificationList.size() - 1).getSeq();
            }
        }

        // This also runs for a null body or an error status, so the flag is cleared after every
        // attached response.
        fragment.adapter.isLoading = false;
    }
}
