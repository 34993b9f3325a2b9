/*
 * Applies one AssetListResponse to TemplateEditActivity for the query the request was sent with.
 * If the response is successful with a body and the query still matches the search field, it
 * replaces activity.assets, pushes them to the adapter, and records the paging cursor and whether
 * more pages exist. loading goes back to false on every path except the early return for an
 * activity that fails isActivityAlive.
 */
package app.ui.listeners;

import app.util.ListUtils;
import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.remote.ApiCallback;

public final class AssetListCallback extends ApiCallback<AssetListResponse> {
    public final TemplateEditActivity activity;
    /**
     * The search text this request was made for. It is compared with the live search field before
     * any results are applied.
     */
    public final String query;

    public AssetListCallback(TemplateEditActivity activity, Context context, retrofit2.Call<AssetListResponse> call, String query) {
        super(context, call);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void b(retrofit2.Call<AssetListResponse> call, Throwable t) {
        super.b(call, t);
        // Clearing loading lets AssetScrollListener start another request.
        activity.loading = false;
    }

    @Override
    public final void c(retrofit2.Call<AssetListResponse> call, retrofit2.Response<AssetListResponse> response) {
        super.c(call, response);
        if (!TemplateEditActivity.isActivityAlive(activity)) return;

        if (response.body() != null && response.isSuccessful()) {
            String currentQuery = activity.binding.searchEditText.getText().toString();
            // results for a query that is no longer in the search field are dropped
            if (query.equals(currentQuery)) {
                // The list is cleared rather than appended to, so this response replaces whatever
                // assets were shown before.
                activity.assets.clear();

                AssetListResponse result = response.body();
                androidx.fragment.app.AssetListHelper.addAssets(result, activity.assets);

                activity.searchQuery = query;
                activity.assetAdapter.setAssets(activity.assets);

                if (activity.assets.size() > 0) {
                    // lastAssetSeq becomes the cursor that AssetScrollListener passes to
                    // getAssetsByTagPaged for the next page.
                    activity.lastAssetSeq = ((Asset) ListUtils.get(activity.assets, -1)).getSeq();
                } else {
                    // When the result is empty, emptyView is shown and lastAssetSeq keeps its
                    // previous value.
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }

                // Once hasNext is false, reachedEnd stops AssetScrollListener from requesting
                // further pages.
                activity.reachedEnd = !result.getData().hasNext();
            }
        }
        // This also runs for a failed response, a null body or a stale query, so none of them
        // leaves loading stuck at true.
        activity.loading = false;
    }
}
