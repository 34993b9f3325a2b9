/*
 * Handles the result of an asset-list request for an AssetListFragment. On failure it hides the
 * spinner, clears the loading flag and shows the activity's network warning. On success it appends
 * the returned assets to the fragment's list, hands that list to the adapter, and records the last
 * asset's sequence number and whether more pages remain. Every path that passes the readiness
 * check ends with loading cleared, so the fragment can issue its next request.
 */
package app.ui;

import app.util.ListUtils;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.ArrayList;

public final class AssetListCallback extends ApiCallback<AssetListResponse> {

    public final AssetListFragment fragment;

    public AssetListCallback(AssetListFragment fragment, Context context, retrofit2.Call<AssetListResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(retrofit2.Call<AssetListResponse> call, Throwable t) {
        // Skips all UI work once the fragment is no longer ready, so a late failure cannot touch a
        // detached view.
        if (!AssetListFragment.isFragmentReady(fragment)) return;

        ((FrameLayout) fragment.binding.progressLayout).setVisibility(View.INVISIBLE);
        fragment.loading = false;
        ((EditActivity)fragment.requireActivity()).showNetworkWarning();
    }

    @Override
    public final void c(retrofit2.Call<AssetListResponse> call, retrofit2.Response<AssetListResponse> response) {
        // The base handling runs before the readiness check, so it still happens when the fragment
        // is gone.
        super.c(call, response);
        if (!AssetListFragment.isFragmentReady(fragment)) return;

        AssetListResponse assetResponse = response.body();
        if (assetResponse == null || !response.isSuccessful()) {
            ((FrameLayout) fragment.binding.progressLayout).setVisibility(View.INVISIBLE);
            fragment.loading = false;
            return;
        }

        // load assets
        ArrayList<Asset> loader = fragment.assets;
        androidx.fragment.app.AssetListHelper.addAssets(assetResponse, loader);
        fragment.assetAdapter.setAssets(loader);
        // The size check keeps the -1 lookup from running on an empty list, which leaves
        // lastAssetSeq unchanged.
        if (loader.size() > 0) fragment.lastAssetSeq = ((Asset) ListUtils.get(loader, -1)).getSeq();
        fragment.reachedEnd = !assetResponse.getData().hasNext();

        // hide progress spinner
        ((FrameLayout) fragment.binding.progressLayout).setVisibility(View.INVISIBLE);
        fragment.loading = false;
    }

}
