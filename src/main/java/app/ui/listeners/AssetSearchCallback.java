/*
 * Applies one page of asset search results to TemplateEditActivity. A response is used only if the
 * search box still holds the query it was sent for. It then replaces searchResults, updates the
 * adapter and records the paging state in lastSearchQuery, lastSearchSeq and searchReachedEnd.
 * searchLoading is cleared on failure and after every response that reaches a live activity.
 */
package app.ui.listeners;

import app.util.ListUtils;
import android.view.View;
import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class AssetSearchCallback extends ApiCallback<AssetListResponse> {
    public final TemplateEditActivity activity;
    /**
     * Search text the request was sent with; it is compared with the current input so that stale
     * results are dropped.
     */
    public final String query;

    public AssetSearchCallback(TemplateEditActivity activity, Context context, Call<AssetListResponse> call, String query) {
        super(context, call);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable t) {
        super.onFailure(call, t);
        this.activity.searchLoading = false;
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        super.onResponse(call, response);
        TemplateEditActivity activity = this.activity;
        // When the activity is gone, the method returns before touching its views and leaves
        // searchLoading unchanged.
        if (!TemplateEditActivity.isActivityAlive(activity)) {
            return;
        }
        if (response.body() != null && response.isSuccessful()) {
            String query = activity.binding.searchInput.getText().toString();
            // Results of an older query are ignored.
            if (this.query.equals(query)) {
                // The list is emptied before AssetListHelper.addAssets receives it.
                activity.searchResults.clear();
                androidx.fragment.app.AssetListHelper.addAssets(response.body(), activity.searchResults);
                activity.lastSearchQuery = this.query;
                activity.searchResultAdapter.setAssets(activity.searchResults);
                // An empty result skips the seq update and makes searchCount visible instead.
                if (activity.searchResults.size() > 0) {
                    activity.lastSearchSeq = ((Asset) ListUtils.get(activity.searchResults, -1)).getSeq();
                } else {
                    activity.binding.searchCount.setVisibility(View.VISIBLE);
                }
                // searchReachedEnd is the inverse of hasNext, so hasNext false marks the search as
                // fully loaded.
                activity.searchReachedEnd = !response.body().getData().hasNext();
            }
        }
        activity.searchLoading = false;
    }
}
