/*
 * Retrofit callback for the discover screen's asset request. After the base ApiCallback handling,
 * a successful body is merged into the fragment's asset list. The adapter is then pointed at that
 * list and told to refresh section 2. Responses that arrive after the fragment is detached are
 * dropped.
 */
package app.ui;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverAssetsCallback extends ApiCallback<AssetListResponse> {
    public final DiscoverFragment discoverFragment;

    public DiscoverAssetsCallback(DiscoverFragment discoverFragment, Context context, Call<AssetListResponse> call) {
        super(context, call);
        this.discoverFragment = discoverFragment;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        super.onResponse(call, response);

        // The base handler above still runs for detached fragments. This check only stops the code
        // that touches the fragment's fields.
        if (!FragmentUtils.isAttached(discoverFragment)) {
            return;
        }

        AssetListResponse assetListResponse = response.body();
        if (assetListResponse != null && response.isSuccessful()) {
            androidx.fragment.app.AssetListHelper.addAssets(assetListResponse, discoverFragment.assetList);

            // This assigns the fragment's list object itself, not a copy, so the adapter and the
            // fragment share one list.
            discoverFragment.discoverAdapter.stickers = discoverFragment.assetList;
            discoverFragment.discoverAdapter.refreshSection(2);
        }
    }
}
