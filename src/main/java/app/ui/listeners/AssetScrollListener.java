package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.remote.RetrofitClient;

/**
 * Requests the next page of search results once the asset list can no longer scroll down.
 */
public final class AssetScrollListener extends RecyclerView.r_2 {
    public final TemplateEditActivity activity;

    public AssetScrollListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int dx, int dy, RecyclerView recyclerView) {
        // load the next page once the list reaches its end
        if (!activity.binding.assetRecyclerView.canScrollVertically(1) && !activity.isSearching && !activity.isLoadingMore) {
            activity.binding.footerView.setVisibility(View.INVISIBLE);
            activity.binding.loadingView.setVisibility(View.VISIBLE);
            // Set before the call is made, so scroll events that arrive meanwhile send no
            // duplicate.
            activity.isLoadingMore = true;
            // The query is lowercased; pageNumber is sent as is.
            retrofit2.Call<AssetListResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).getApi().searchAssets(activity.searchQuery.toLowerCase(), activity.pageNumber);
            call.enqueue(new AssetLoadMoreCallback(activity, activity.getApplicationContext(), call));
        }
    }
}
