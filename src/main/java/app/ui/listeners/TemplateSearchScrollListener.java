package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.remote.RetrofitClient;
import retrofit2.Call;

/**
 * Pages the template editor's sticker search (searchInput, searchResultList): once its result list
 * can no longer scroll down, the next page of the shown query is asked for after the last result's
 * seq, with TemplateAssetCallback.
 */
public final class TemplateSearchScrollListener extends RecyclerView.OnScrollListener {
    public final TemplateEditActivity activity;

    public TemplateSearchScrollListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
        TemplateEditActivity a = activity;
        if (list.canScrollVertically(1)) {
            return;
        }
        if (!a.searchReachedEnd && !a.searchLoading && !a.searchResults.isEmpty()) {
            a.searchLoading = true;
            a.binding.searchFrameB.setVisibility(View.VISIBLE);
            Call<AssetListResponse> call = RetrofitClient.getInstance(a.getApplicationContext()).createApi()
                    .getAssetsByTagPaged(a.lastSearchQuery.toLowerCase(), a.lastSearchSeq);
            call.enqueue(new TemplateAssetCallback(a, a.getApplicationContext(), call));
        }
    }
}
