package app.ui.listeners;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import xc.a0_2;
import xc.b_2;

/**
 * Fills searchResults from the response, but only if query still matches the search box.
 */
public final class AssetSearchCallback extends ApiCallback<AssetListResponse> {
    public final TemplateEditActivity activity;
    public final String query;

    public AssetSearchCallback(TemplateEditActivity activity, Context context, b_2<AssetListResponse> call, String query) {
        super(context, call);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onFailure(b_2<AssetListResponse> call, Throwable t) {
        super.onFailure(call, t);
        this.activity.searchLoading = false;
    }

    @Override
    public final void onResponse(b_2<AssetListResponse> call, a0_2<AssetListResponse> response) {
        super.onResponse(call, response);
        TemplateEditActivity activity = this.activity;
        if (!TemplateEditActivity.isActivityAlive(activity)) {
            return;
        }
        if (response.b != null && response.a()) {
            String query = activity.binding.searchInput.getText().toString();
            // Results of an older query are ignored.
            if (this.query.equals(query)) {
                // The list is emptied before a1_2.g receives it.
                activity.searchResults.clear();
                androidx.fragment.app.a1_2.g(response.b, activity.searchResults);
                // Records which query the shown results belong to.
                activity.lastSearchQuery = this.query;
                activity.searchResultAdapter.p(activity.searchResults);
                if (activity.searchResults.size() > 0) {
                    activity.lastSearchSeq = ((Asset) a2.d_2.d(activity.searchResults, -1)).getSeq();
                } else {
                    // searchCount is shown for an empty result and is not hidden here for a
                    // non-empty one.
                    activity.binding.searchCount.setVisibility(0);
                }
                activity.searchReachedEnd = !response.b.getData().hasNext();
            }
        }
        // Cleared even when stale results were dropped, but not when the activity is gone.
        activity.searchLoading = false;
    }
}
