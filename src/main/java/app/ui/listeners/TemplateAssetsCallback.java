package app.ui.listeners;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import xc.a0_2;
import xc.b_2;

/**
 * Handles a page of assets for activity.assets. It records lastAssetSeq and reachedEnd for the
 * next request.
 */
public final class TemplateAssetsCallback extends ApiCallback<AssetListResponse> {
    public final TemplateEditActivity activity;

    public TemplateAssetsCallback(TemplateEditActivity activity, Context context, b_2<AssetListResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    @Override
    public final void onFailure(b_2<AssetListResponse> call, Throwable t) {
        super.onFailure(call, t);
        // loading is cleared on failure too, so the flag does not stay set after a failed call.
        this.activity.loading = false;
    }

    @Override
    public final void onResponse(b_2<AssetListResponse> call, a0_2<AssetListResponse> response) {
        AssetListResponse body;
        TemplateEditActivity activity = this.activity;
        // Returning here leaves loading set.
        if (!TemplateEditActivity.isActivityAlive(activity)) {
            return;
        }
        if (response.b != null && response.a()) {
            // Results of an older query are ignored.
            if (activity.searchQuery.equals(activity.binding.captionInput.getText().toString())) {
                body = response.b;
                androidx.fragment.app.a1_2.g(body, activity.assets);
                activity.assetListAdapter.p(activity.assets);
                if (activity.assets.size() > 0) {
                    // This is read only when assets is non-empty.
                    activity.lastAssetSeq = ((Asset) a2.d_2.d(activity.assets, -1)).getSeq();
                }
                activity.reachedEnd = !body.getData().hasNext();
            }
        }
        // textFrame is hidden and loading cleared whether or not the caption still matched.
        activity.binding.textFrame.setVisibility(4);
        activity.loading = false;
    }
}
