package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.AssetListHelper;

import app.util.ListUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.ArrayList;

/**
 * Handles one page of template assets and appends it to the activity's asset list. The response is
 * ignored if the search box text no longer matches lastSearchQuery.
 */
public final class TemplateAssetCallback extends ApiCallback<AssetListResponse> {
    public final TemplateEditActivity activity;

    public TemplateAssetCallback(TemplateEditActivity activity, Context context, Call<AssetListResponse> apiCall) {
        super(context, apiCall);
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<AssetListResponse> apiCall, Response<AssetListResponse> response2) {
        TemplateEditActivity activity = this.activity;
        // A response can arrive after the activity is gone, so nothing is touched in that case.
        if (!TemplateEditActivity.isActivityAlive(activity)) {
            return;
        }

        if (response2.body() != null && response2.isSuccessful()
                && activity.lastSearchQuery.equals(activity.binding.searchInput.getText().toString())) {
            ArrayList<Asset> list = activity.assetList;
            // The page is appended without clearing the list, so earlier pages stay.
            AssetListHelper.addAssets(response2.body(), list);

            activity.stickerAdapter.setAssets(list);

            // This guard means ListUtils.get is never called on an empty list.
            if (list.size() > 0) {
                activity.lastSearchSeq = ((Asset) ListUtils.get(list, -1)).getSeq();
            }

            activity.searchReachedEnd = !response2.body().getData().hasNext();
        }

        // The spinner is hidden and searchLoading is cleared even for stale or failed responses,
        // so another load can start.
        activity.binding.searchFrameB.setVisibility(View.INVISIBLE);
        activity.searchLoading = false;
    }

    @Override
    public void onFailure(Call<AssetListResponse> apiCall, Throwable t) {
        super.onFailure(apiCall, t);
        if (TemplateEditActivity.isActivityAlive(this.activity)) {
            this.activity.binding.searchFrameB.setVisibility(View.INVISIBLE);
        }
        this.activity.searchLoading = false;
    }
}
