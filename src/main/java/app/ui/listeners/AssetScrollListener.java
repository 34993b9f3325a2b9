package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.remote.RetrofitClient;

/**
 * Requests the next page of the caption search's results once its list (stickerList) can no
 * longer scroll down.
 */
public final class AssetScrollListener extends RecyclerView.OnScrollListener {
    public final TemplateEditActivity activity;

    public AssetScrollListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // load the next page once the list reaches its end
        if (!activity.binding.stickerList.canScrollVertically(1) && !activity.reachedEnd && !activity.loading) {
            activity.binding.textFrame.setVisibility(View.VISIBLE);
            // Set before the call is made, so scroll events that arrive meanwhile send no
            // duplicate.
            activity.loading = true;
            // The query is lowercased; the page starts after lastAssetSeq.
            retrofit2.Call<AssetListResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().getAssetsByTagPaged(activity.searchQuery.toLowerCase(), activity.lastAssetSeq);
            call.enqueue(new TemplateAssetsCallback(activity, activity.getApplicationContext(), call));
        }
    }
}
