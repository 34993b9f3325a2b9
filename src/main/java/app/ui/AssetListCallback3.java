/*
 * Applies a paged asset-list response to an AssetListFragment. On a successful response with a
 * body, the new assets join the fragment's own list, and that list is handed to the adapter. The
 * last asset's seq becomes lastAssetSeq, and reachedEnd is the negation of the server's hasNext.
 * Both outcomes hide the loading layout and clear the fragment's loading flag, and a failure also
 * shows the EditActivity network warning.
 */
package app.ui;

import app.util.ListUtils;
import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.ArrayList;

import app.remote.ApiCallback;
import retrofit2.Response;
import retrofit2.Call;

public final class AssetListCallback3 extends ApiCallback<AssetListResponse> {

    public final AssetListFragment fragment;

    public AssetListCallback3(AssetListFragment assetListFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = assetListFragment;
    }

    @Override
    public final void c(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        super.c(call, response);
        AssetListFragment fragment = this.fragment;
        // A detached fragment is left untouched on either path.
        if (!AssetListFragment.isFragmentAttached(fragment)) {
            return;
        }
        AssetListResponse responseBody = response.body();
        // A failed or bodiless response changes no data but still falls through to hide the
        // loading layout.
        if (responseBody != null && response.isSuccessful()) {
            ArrayList<Asset> assets = fragment.assets;
            androidx.fragment.app.AssetListHelper.addAssets(responseBody, assets);
            fragment.assetAdapter.setAssets(assets);

            if (assets.size() > 0) {
                // The size check keeps ListUtils.get from running on an empty list.
                fragment.lastAssetSeq = ((Asset) ListUtils.get(assets, -1)).getSeq();
            }
            fragment.reachedEnd = !responseBody.getData().hasNext();
        }
        ((View) fragment.binding.loadingLayout).setVisibility(View.INVISIBLE);
        fragment.loading = false;
    }

    @Override
    public final void b(Call<AssetListResponse> call, Throwable throwable) {
        AssetListFragment fragment = this.fragment;
        if (!AssetListFragment.isFragmentAttached(fragment)) {
            return;
        }
        ((View) fragment.binding.loadingLayout).setVisibility(View.INVISIBLE);
        fragment.loading = false;
        ((EditActivity) fragment.requireActivity()).showNetworkWarning();
    }
}
