/*
 * Handles a successful asset list response by adding the returned assets to a list supplied by the
 * caller. The whole list is then serialized to JSON with Gson, and the app navigates from the home
 * screen to the discover asset screen with that JSON and a parent nav value of 0 as arguments. The
 * base ApiCallback handling runs first. A detached fragment, a null body or an error status ends
 * the call without navigating.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class HomeAssetListCallback extends ApiCallback<AssetListResponse> {
    public final HomeFragment fragment;
    /**
     * This is the list object the caller passed in. Every successful response adds to it, so calls
     * that share one list accumulate items.
     */
    public final List<Asset> collected;

    public HomeAssetListCallback(HomeFragment homeFragment, Context context,
                                 Call<AssetListResponse> call, ArrayList<Asset> assets) {
        super(context, call);
        fragment = homeFragment;
        collected = assets;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call,
                           Response<AssetListResponse> response) {
        super.onResponse(call, response);

        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        final AssetListResponse assetListResponse = response.body();
        if (assetListResponse == null || !response.isSuccessful()) {
            return;
        }


        List<Asset> assets = assetListResponse.getData().getAssets();
        collected.addAll(assets);

        Bundle bundle2 = new Bundle();
        // The whole collected list is serialized, not just this response. For example, 3 held plus
        // 2 returned gives a JSON array of 5.
        String assetsJson = new Gson().toJson(collected);
        bundle2.putString(fragment.getString(R.string.asset_list), assetsJson);
        bundle2.putInt(fragment.getString(R.string.parent_nav), 0);
        androidx.navigation.Navigation.findNavController((ConstraintLayout) fragment.binding.navHostLayout)
                .navigate(R.id.action_homeFragment_to_homeDiscoverAssetFragment, bundle2, null);
    }
}
