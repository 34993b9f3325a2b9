package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a1_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EditColorItemBinding;
import app.editor.GridSpacingItemDecoration;
import app.feed.ui.EditAssetAdapter;
import app.feed.ui.UserFilterAdapter;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import xc.a0_2;
import xc.b_2;

import java.util.ArrayList;

/**
 * Shows group tabs above a 3-column grid of assets for the group passed in arguments.
 */
public class AssetListFragment extends Fragment {

    public EditColorItemBinding binding;

    public Group group;
    public UserFilterAdapter groupAdapter;
    public LinearLayoutManager linearLayoutManager;

    public boolean loading;
    public final ArrayList<Asset> assets = new ArrayList<>();
    public EditAssetAdapter assetAdapter;
    public GridLayoutManager gridLayoutManager;
    public int lastAssetSeq = -1;

    public boolean reachedEnd = false;

    public static boolean isAlive(AssetListFragment fragment) {
        return FragmentUtils.isFragmentAlive(fragment);
    }

    @Override
    public void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        Bundle arguments = r;
        if (arguments == null) return;
        // loadAssets reads group.getSeq(), so the arguments must carry a Group under "brand tag".
        group = (Group) arguments.getSerializable("brand tag");
    }

    @Override
    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditColorItemBinding.inflate(inflater, container);

        linearLayoutManager = new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false);
        groupAdapter = new UserFilterAdapter(this, k(), group);

        ((RecyclerView) binding.groupRecyclerView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.groupRecyclerView).setAdapter(groupAdapter);

        // The span count of 3 must match the 3 passed to GridSpacingItemDecoration below.
        gridLayoutManager = new GridLayoutManager(k(), 3);
        assetAdapter = new EditAssetAdapter(
            i(),
            k(),
            assets,
            FragmentUtils.getColumnCount(),
            0
        );
        ((RecyclerView) binding.assetRecyclerView).setLayoutManager(gridLayoutManager);
        ((RecyclerView) binding.assetRecyclerView).setAdapter(assetAdapter);

        ((RecyclerView) binding.assetRecyclerView).g(new GridSpacingItemDecoration(
            3,
            n().getDimensionPixelSize(R.dimen.edit_sticker_recycler_grid_margin)
        ));
        ((RecyclerView) binding.assetRecyclerView).h(new FeedPagingScrollListener(this));

        loadAssets();
        return binding.getRoot();
    }

    @Override
    public void E() {
        // The binding is dropped with the view, so callbacks arriving later must check isAlive
        // before touching views.
        Q = true;
        binding = null;
    }

    /**
     * Resets paging and replaces the whole asset list with the first response.
     */
    public void loadAssets() {
        // Handle Paging
        lastAssetSeq = -1;

        // Stays true until one of the callbacks below clears it.
        loading = true;

        b_2<AssetListResponse> assetListCall = RetrofitClient
            .getInstance(T())
            .createApi()
            .getAssetList(group.getSeq());

        assetListCall.m(new ApiCallback<AssetListResponse>(T(), assetListCall) {
            @Override
            public void b(b_2<AssetListResponse> call, Throwable t) {
                // Returns without clearing loading once the fragment is no longer alive.
                if (!AssetListFragment.isAlive(AssetListFragment.this)) return;
                loading = false;
                ((EditActivity) S()).showLoadingDialog();
            }

            @Override
            public void c(b_2<AssetListResponse> call, a0_2<AssetListResponse> response) {
                super.c(call, response);
                if (!AssetListFragment.isAlive(AssetListFragment.this)) return;
                AssetListResponse assetListResponse = (AssetListResponse) response.b;
                if (assetListResponse != null && response.a()) {
                    // Cleared before filling, so a reload never duplicates entries.
                    assets.clear();
                    a1_2.g(assetListResponse, assets);
                    assetAdapter.setAssets(assets);
                    // lastAssetSeq stays -1 when the response holds no assets.
                    if (assets.size() > 0) lastAssetSeq = ((Asset) a2.d_2.d(assets, -1)).getSeq();

                    reachedEnd = !assetListResponse.getData().hasNext();
                }

                // Cleared for any response, successful or not.
                loading = false;
            }
        });
    }
}
