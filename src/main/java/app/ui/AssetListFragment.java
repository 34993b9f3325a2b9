/*
 * Shows a horizontal strip driven by a UserFilterAdapter and, below it, a three-column grid of the
 * assets that belong to one Group passed in the fragment arguments. onCreate reads the group.
 * onCreateView builds both lists and immediately calls loadAssets, which fetches the group's
 * assets through the Retrofit API and replaces the grid contents. The assets list is a single
 * instance owned by the fragment and handed to EditAssetAdapter, so the fragment and the adapter
 * see the same elements. The loading, reachedEnd and lastAssetSeq fields are public state, updated
 * by each request and readable by the scroll listener that receives this fragment.
 */
package app.ui;

import app.util.ListUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.AssetListHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.EditColorItemBinding;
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

import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

public class AssetListFragment extends Fragment {

    public EditColorItemBinding binding;

    public Group group;
    public UserFilterAdapter groupAdapter;
    public LinearLayoutManager linearLayoutManager;

    public boolean loading;
    /**
     * Final and shared with assetAdapter, so any holder of the reference sees the new contents
     * when it is cleared and refilled in place.
     */
    public final ArrayList<Asset> assets = new ArrayList<>();
    public EditAssetAdapter assetAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Seq of the last loaded asset. Each loadAssets call resets it to -1, and it stays -1 after a
     * failed response or one with no assets.
     */
    public int lastAssetSeq = -1;

    public boolean reachedEnd = false;

    /**
     * The four static checks below are identical: each one delegates to
     * FragmentUtils.isFragmentAlive.
     */
    public static boolean isFragmentReady(AssetListFragment fragment) {
        return FragmentUtils.isFragmentAlive(fragment);
    }

    public static boolean isFragmentAlive(AssetListFragment fragment) {
        return FragmentUtils.isFragmentAlive(fragment);
    }

    public static boolean isFragmentAttached(AssetListFragment fragment) {
        return FragmentUtils.isFragmentAlive(fragment);
    }

    public static boolean isAlive(AssetListFragment fragment) {
        return FragmentUtils.isFragmentAlive(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        // If there are no arguments, group stays null, and loadAssets reads group.getSeq(), so
        // callers must supply a Group under this key.
        group = (Group) arguments.getSerializable("brand tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditColorItemBinding.inflate(inflater, container);

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        groupAdapter = new UserFilterAdapter(this, getContext(), group);

        ((RecyclerView) binding.groupRecyclerView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.groupRecyclerView).setAdapter(groupAdapter);

        // GridSpacingItemDecoration below is also built with 3 columns, so change both values
        // together to keep them consistent.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        assetAdapter = new EditAssetAdapter(
            getActivity(),
            getContext(),
            assets,
            FragmentUtils.getColumnCount(),
            0
        );
        ((RecyclerView) binding.assetRecyclerView).setLayoutManager(gridLayoutManager);
        ((RecyclerView) binding.assetRecyclerView).setAdapter(assetAdapter);

        ((RecyclerView) binding.assetRecyclerView).addItemDecoration(new GridSpacingItemDecoration(
            3,
            getResources().getDimensionPixelSize(R.dimen.edit_sticker_recycler_grid_margin)
        ));
        ((RecyclerView) binding.assetRecyclerView).addOnScrollListener(new FeedPagingScrollListener(this));

        loadAssets();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding once the view is destroyed, so nothing that runs after
        // onDestroyView may use binding.
        binding = null;
    }

    public void loadAssets() {
        // Handle Paging
        lastAssetSeq = -1;

        // Set before the request is enqueued and cleared in both callbacks once the fragment is
        // confirmed alive. If the fragment is not alive, the flag is left true.
        loading = true;

        Call<AssetListResponse> assetListCall = RetrofitClient
            .getInstance(requireContext())
            .createApi()
            .getGroupAssets(group.getSeq());

        assetListCall.enqueue(new ApiCallback<AssetListResponse>(requireContext(), assetListCall) {
            @Override
            public void b(Call<AssetListResponse> call, Throwable t) {
                // requireActivity below throws for a fragment with no activity, which is why this
                // check comes first.
                if (!AssetListFragment.isAlive(AssetListFragment.this)) return;
                loading = false;
                ((EditActivity) requireActivity()).showNetworkWarning();
            }

            @Override
            public void c(Call<AssetListResponse> call, Response<AssetListResponse> response) {
                super.c(call, response);
                if (!AssetListFragment.isAlive(AssetListFragment.this)) return;
                AssetListResponse assetListResponse = response.body();
                // A null body or a non-2xx status leaves assets and reachedEnd untouched and
                // lastAssetSeq at -1; only loading is reset.
                if (assetListResponse != null && response.isSuccessful()) {
                    assets.clear();
                    AssetListHelper.addAssets(assetListResponse, assets);
                    assetAdapter.setAssets(assets);
                    // The seq comes from the element that ListUtils.get returns for index -1, and
                    // the size check keeps that lookup off an empty list.
                    if (assets.size() > 0) lastAssetSeq = ((Asset) ListUtils.get(assets, -1)).getSeq();

                    // hasNext false from the server makes reachedEnd true. The flag is recomputed
                    // on every successful response.
                    reachedEnd = !assetListResponse.getData().hasNext();
                }

                loading = false;
            }
        });
    }
}
