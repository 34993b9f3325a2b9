/*
 * Loads the next page of sticker results when the list is scrolled to its end. It sets the loading
 * flag and shows the indicator before sending the request, and EditAssetCallback undoes both when
 * the reply arrives, so only one page request is in flight at a time. The replying flag, set by
 * the callbacks when no further page exists, blocks any more requests.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import retrofit2.Call;
import app.remote.RetrofitClient;

public final class EditAssetScrollListener extends RecyclerView.OnScrollListener {
    public final EditActivity activity;

    public EditAssetScrollListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        EditActivity activity = this.activity;
        // Load the next page once the list can't scroll further down.
        if (!activity.binding.colorLayoutC.canScrollVertically(1)
                && !activity.replying && !activity.loading) {
            activity.binding.colorLayoutA.setVisibility(View.VISIBLE);
            activity.loading = true;

            Group group = activity.currentGroup;
            Call<AssetListResponse> apiCall;
            // A group query is used only when a group is chosen and its seq differs from
            // currentGroupSeq; otherwise the request filters by tag alone.
            if (group != null
                    && group.getSeq() != activity.currentGroupSeq) {
                // The stored query is lowercased, and selectedPosition, which the callbacks set to
                // the seq of the last loaded asset, is sent as the page cursor.
                apiCall = RetrofitClient.getInstance(activity.getApplicationContext())
                        .createApi().getAssetsByTagAndGroupPaged(activity.searchQuery.toLowerCase(),
                                activity.currentGroup.getSeq(), activity.selectedPosition);
            } else {
                apiCall = RetrofitClient.getInstance(activity.getApplicationContext())
                        .createApi().getAssetsByTagPaged(activity.searchQuery.toLowerCase(), activity.selectedPosition);
            }

            apiCall.enqueue(new EditAssetCallback(activity, activity.getApplicationContext(), apiCall));
        }
    }
}
