/*
 * Shows a grid of assets passed in as JSON arguments, together with a horizontal row of
 * recommended templates fetched from the server. onCreate decodes the asset list. onCreateView
 * builds the binding, puts the assets into a grid recycler and the templates into a horizontal
 * one, empties the template list, and queues the recommendation request. The request callback and
 * the back listener both receive this fragment.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StickerEditBinding;

import app.remote.RetrofitClient;

import app.util.FragmentUtils;

import app.feed.ui.StickerAssetAdapter;
import app.feed.ui.TemplateAdapter2;

import app.ui.DiscoverBackListener;
import app.ui.TemplateListCallback;

import retrofit2.Call;

public class DiscoverAssetFragment extends Fragment {

    public StickerEditBinding binding;

    public List<Asset> assets;

    public StickerAssetAdapter assetAdapter;
    public GridLayoutManager gridLayoutManager;

    public LinearLayoutManager linearLayoutManager;
    public TemplateAdapter2 relatedTemplateAdapter;
    /**
     * Passed to relatedTemplateAdapter as the same list object, and emptied in onCreateView just
     * before the recommended templates are requested.
     */
    public final ArrayList relatedTemplates = new ArrayList<>();

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, assets stays null, and that null is what StickerAssetAdapter later
        // receives. A missing asset_list string likewise decodes to null.
        if (getArguments() != null) {
            Gson gson = new Gson();
            TypeToken<List<Asset>> typeToken = new AssetListTypeToken();
            String assetListJson = getArguments().getString(getString(R.string.asset_list));
            assets = gson.fromJson(assetListJson, typeToken.getType());
            getArguments().getInt(getString(R.string.parent_nav), 1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_asset, container, false);

        // Look up the views in order; the first one missing is reported
        int id = R.id.discoverAssetBackBtn;
        View backBtn = k_2.q(view, R.id.discoverAssetBackBtn);
        if (backBtn != null) {
            id = R.id.discoverAssetRecycler;
            RecyclerView assetRecycler = (RecyclerView) k_2.q(view, R.id.discoverAssetRecycler);
            if (assetRecycler != null) {
                id = R.id.discoverRelatedTemplateRecycler;
                RecyclerView relatedTemplateRecycler = (RecyclerView) k_2.q(view,
                        R.id.discoverRelatedTemplateRecycler);
                if (relatedTemplateRecycler != null) {
                    binding = new StickerEditBinding(3, backBtn, relatedTemplateRecycler, (LinearLayout) view,
                            assetRecycler);

                    // The grid has 3 columns on phones and 6 when FragmentUtils.isTablet() is
                    // true. The same count goes to the adapter, so the grid and adapter agree on
                    // columns.
                    int spanCount = 3;

                    if (FragmentUtils.isTablet()) {
                        spanCount = 6;
                    }

                    gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
                    assetAdapter = new StickerAssetAdapter(requireContext(), assets, spanCount);
                    ((RecyclerView) binding.third).setLayoutManager(gridLayoutManager);
                    ((RecyclerView) binding.third).setAdapter(assetAdapter);

                    // Orientation 0 is horizontal, not reversed, for the related-templates row.
                    linearLayoutManager = new LinearLayoutManager(requireContext(), 0, false);
                    relatedTemplateAdapter = new TemplateAdapter2(this, relatedTemplates, 1);
                    ((RecyclerView) binding.fourth).setLayoutManager(linearLayoutManager);
                    ((RecyclerView) binding.fourth).setAdapter(relatedTemplateAdapter);

                    // The list is a field that outlives the view, so it is emptied here to keep a
                    // rebuilt view from showing entries from an earlier request.
                    relatedTemplates.clear();

                    // Queued asynchronously; TemplateListCallback receives this fragment, the
                    // context and the call itself.
                    Call<TemplateListResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getRecommendedTemplates();
                    call.enqueue(new TemplateListCallback(this, requireContext(), call));

                    ((View) binding.second).setOnClickListener(new DiscoverBackListener(this));
                    return binding.getLinearLayout();
                }
            }
        }
        // Reached when any of the three lookups returns null. id holds the ID of the first one
        // missing, and the exception names it.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

}
