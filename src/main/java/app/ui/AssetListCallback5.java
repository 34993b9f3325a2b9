/*
 * Handles the reply to a paged asset-list request for AssetListFragment2. On a successful reply
 * with a body, it merges the response into the fragment's asset list and pushes that list to the
 * grid adapter. It then records the seq of the element ListUtils.get returns for index -1 as
 * lastSeq, and sets endReached from hasNext. On success, on an unsuccessful reply and on failure
 * alike, it hides the loading overlay and clears the loading flag.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;

import app.util.ListUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;

public final class AssetListCallback5 extends ApiCallback<AssetListResponse> {

    public final AssetListFragment2 owner;

    public AssetListCallback5 (AssetListFragment2 fragment, Context context, Call<AssetListResponse> call) {
        super(context, call);
        this.owner = fragment;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable error) {
        // If isFragmentAlive reports the fragment gone, nothing is touched, not even the loading
        // flag.
        if (!AssetListFragment2.isFragmentAlive(owner)) {
            return;
        }
        ((FrameLayout) owner.binding.loadingLayout).setVisibility(View.INVISIBLE);
        owner.loading = false;
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        super.onResponse(call, response);
        if (!AssetListFragment2.isFragmentAlive(owner)) {
            return;
        }
        AssetListResponse assetListResponse = response.body();
        // A null body or an unsuccessful status leaves the list, lastSeq and endReached unchanged,
        // but still falls through to hide the overlay.
        if (assetListResponse != null && response.isSuccessful()) {
            androidx.fragment.app.AssetListHelper.addAssets(
                    assetListResponse,
                    owner.assets
            );
            owner.gridAdapter.setAssets(
                    owner.assets
            );
            // With an empty list the index -1 lookup is skipped and lastSeq keeps its previous
            // value.
            if (owner.assets.size() > 0) {
                owner.lastSeq = ((Asset) ListUtils.get(
                        owner.assets,
                        -1
                )).getSeq();
            }
            // endReached is the negation of hasNext: hasNext false gives endReached true.
            owner.endReached = !assetListResponse.getData().hasNext();
        }
        ((FrameLayout) owner.binding.loadingLayout).setVisibility(View.INVISIBLE);
        owner.loading = false;
    }
}
