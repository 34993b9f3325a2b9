/*
 * Handles the first page of a sticker search on the edit screen. If the search box still shows the
 * query this call was made for, the activity's sticker list is replaced with the results. The
 * callback also records the paging state that EditAssetScrollListener and EditAssetCallback use
 * for later pages.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.fragment.app.AssetListHelper;

import app.util.ListUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.ArrayList;

public final class AssetSearchCallback2 extends ApiCallback<AssetListResponse> {
    public final EditActivity activity;
    public final String query;

    public AssetSearchCallback2(EditActivity activity, Context context, Call<AssetListResponse> apiCall, String query) {
        super(context, apiCall);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(Call<AssetListResponse> apiCall, Response<AssetListResponse> response2) {
        super.onResponse(apiCall, response2);

        int i = EditActivity.NO_OFFSET;
        EditActivity activity = this.activity;
        // A finished activity is left untouched, including its loading flag.
        if (!activity.isAlive()) {
            return;
        }

        boolean z = response2.body() != null && response2.isSuccessful();

        if (z) {
            String sb = activity.binding.adjustLabel.getText().toString();

            // A reply for text the user has since changed is dropped as stale.
            if (this.query.equals(sb)) {
                ArrayList<Asset> list = activity.stickers;
                // The list is cleared first, unlike the paging callback, which appends, so a new
                // search starts from an empty list.
                list.clear();
                AssetListHelper.addAssets(response2.body(), list);

                // The query is stored so that later page replies can be matched against the search
                // box.
                activity.searchQuery = this.query;
                activity.stickerAdapter.setAssets(list);

                if (list.size() > 0) {
                    activity.selectedPosition = ((Asset) ListUtils.get(list, -1)).getSeq();
                }

                // This becomes true once the server reports no further pages, which stops the
                // scroll listener from requesting more.
                activity.replying = !response2.body().getData().hasNext();
            }
        }
        // The flag is cleared for successful, failed and stale replies alike, so another load can
        // begin.
        activity.loading = false;
    }

    @Override
    public void onFailure(Call<AssetListResponse> apiCall, Throwable t) {
        EditActivity activity = this.activity;
        activity.loading = false;
        activity.showNetworkWarning();
    }
}
