package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.remote.RetrofitClient;
import retrofit2.Call;

/**
 * Pages a search of the template editor: once its result list can no longer scroll down, the next
 * page of the shown query is asked for after the last result's seq. The sticker search
 * (searchInput, searchResultList) pages with TemplateAssetCallback, the caption search
 * (captionInput, stickerList) with TemplateAssetsCallback.
 */
public final class TemplateSearchScrollListener extends RecyclerView.OnScrollListener {
    public final TemplateEditActivity activity;
    public final boolean caption;

    public TemplateSearchScrollListener(TemplateEditActivity activity, boolean caption) {
        this.activity = activity;
        this.caption = caption;
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
        TemplateEditActivity a = activity;
        if (list.canScrollVertically(1)) {
            return;
        }
        if (caption && !a.reachedEnd && !a.loading && !a.assets.isEmpty()) {
            a.loading = true;
            a.binding.textFrame.setVisibility(View.VISIBLE);
            Call<AssetListResponse> call = RetrofitClient.getInstance(a.getApplicationContext()).createApi()
                    .getAssetsByTagPaged(a.searchQuery.toLowerCase(), a.lastAssetSeq);
            call.enqueue(new TemplateAssetsCallback(a, a.getApplicationContext(), call));
        } else if (!caption && !a.searchReachedEnd && !a.searchLoading && !a.searchResults.isEmpty()) {
            a.searchLoading = true;
            a.binding.searchFrameB.setVisibility(View.VISIBLE);
            Call<AssetListResponse> call = RetrofitClient.getInstance(a.getApplicationContext()).createApi()
                    .getAssetsByTagPaged(a.lastSearchQuery.toLowerCase(), a.lastSearchSeq);
            call.enqueue(new TemplateAssetCallback(a, a.getApplicationContext(), call));
        }
    }
}
