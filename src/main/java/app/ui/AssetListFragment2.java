/*
 * Shows a horizontal tab strip above a grid of assets and fetches the assets for the selected tab.
 * A group named CALENDAR, or no group at all, takes the month-tag request; otherwise tab 0
 * requests the group's assets and other tabs the assets of the user the tab adapter reports as
 * selected. The public fields hold the state the reply callbacks and the scroll listener share
 * with this fragment. loadAssets reads tabAdapter, so it can only run after onCreateView has built
 * the adapters.
 */
package app.ui;

import app.support.AppConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.GridSpacingItemDecoration;
import app.feed.ui.CalendarGroupAdapter;
import app.feed.ui.StickerAdapter;
import app.remote.RetrofitClient;
import bindings.EditColorItemBinding;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.User;
import retrofit2.Call;
import app.util.FragmentUtils;

import java.util.ArrayList;

public class AssetListFragment2 extends Fragment {

    /**
     * Read from the "brand tag" argument. It may stay null, which isCalendarGroup treats as a
     * calendar group.
     */
    public Group group;
    /**
     * Passed to the grid adapter. It is -1 when the argument is missing, and 0 when there are no
     * arguments at all.
     */
    public int feedType;

    public EditColorItemBinding binding;
    public LinearLayoutManager linearLayoutManager;
    public CalendarGroupAdapter tabAdapter;
    public GridLayoutManager gridLayoutManager;
    public StickerAdapter gridAdapter;
    /**
     * The grid adapter is built on this list, and the reply callbacks add to this same instance.
     */
    public final ArrayList<Asset> assets = new ArrayList<>();
    /**
     * Paging cursor. -1 means nothing is loaded; each loadAssets branch resets it before its
     * request.
     */
    public int lastSeq = -1;
    /**
     * Set from the server's hasNext by the reply callback.
     */
    public boolean endReached = false;
    /**
     * True while a request is in flight. loadAssets sets it and the reply callbacks clear it.
     */
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, group stays null and feedType keeps its default 0.
            this.group = (Group) bundle.getSerializable("brand tag");
            bundle.getInt("position tag", -1);
            this.feedType = bundle.getInt("type tag", -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = EditColorItemBinding.inflate(inflater, container);

        this.getContext();
        this.linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        this.tabAdapter = new CalendarGroupAdapter(this, this.group);
        ((RecyclerView) this.binding.tabRecyclerView).setLayoutManager(this.linearLayoutManager);
        ((RecyclerView) this.binding.tabRecyclerView).setAdapter(this.tabAdapter);
        // For calendar groups, the strip scrolls so that the tab at the adapter's selectedIndex is
        // in view.
        if (isCalendarGroup(this.group)) {
            ((RecyclerView) this.binding.tabRecyclerView).scrollToPosition(tabAdapter.selectedIndex);
        }

        // Six columns on tablets and three otherwise. The same count goes to the spacing
        // decoration, so the margins match the grid.
        int numberOfColumns = FragmentUtils.isTablet() ? 6 : 3;

        this.getContext();
        gridLayoutManager = new GridLayoutManager(getContext(), numberOfColumns);
        this.gridAdapter = new StickerAdapter(requireActivity(), assets, feedType, false);
        ((RecyclerView) this.binding.assetRecyclerView).setLayoutManager(this.gridLayoutManager);
        ((RecyclerView) this.binding.assetRecyclerView).setAdapter(this.gridAdapter);
        RecyclerView recyclerView = (RecyclerView) binding.assetRecyclerView;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(numberOfColumns, getResources().getDimensionPixelSize(R.dimen.template_sticker_grid_margin)));
        ((RecyclerView) binding.assetRecyclerView).addOnScrollListener(new AssetScrollListener(this));
        // The first load runs only after both adapters exist, because loadAssets reads
        // tabAdapter.selectedIndex.
        this.loadAssets();
        return binding.getRoot();
    }

    /**
     * Sends at most one request, choosing the endpoint by group kind and tab index. Each sending
     * branch resets lastSeq to -1 and sets loading before enqueueing. On a user tab with no
     * selected user nothing is sent and both fields stay unchanged.
     */
    public final void loadAssets() {
        final AssetListFragment2 fragment = this;
        if (isCalendarGroup(fragment.group)) {
            int selectedCategory = fragment.tabAdapter.selectedIndex;

            fragment.lastSeq = -1;
            fragment.loading = true;
            final Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi()
                    .getAssetsByTypeAndTag(1, AppConstants.MONTH_TAGS[selectedCategory]);
            call.enqueue(new AssetListCallback7(fragment, fragment.requireContext(), call));
        } else {
            if (fragment.tabAdapter.selectedIndex == 0) {
                fragment.lastSeq = -1;
                fragment.loading = true;
                // This is reached only with a non-null group, since a null group takes the
                // calendar branch.
                final Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi()
                        .getGroupAssets(fragment.group.getSeq());
                call.enqueue(new AssetListCallback4(fragment, fragment.requireContext(), call));
            } else { // user tab selected
                final User user = fragment.tabAdapter.getSelectedUser();
                if (user != null) {

                    fragment.lastSeq = -1;
                    fragment.loading = true;
                    final Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi()
                            .getUserAssets(user.getSeq());
                    call.enqueue(new AssetListCallback4(fragment, fragment.requireContext(), call));
                }
            }
        }
    }

    public static boolean isFragmentAlive(final AssetListFragment2 fragment) {
        return FragmentUtils.isFragmentAlive(fragment);
    }

    /**
     * The name match is exact and case-sensitive: "Calendar" gives false, while a null group gives
     * true.
     */
    public static boolean isCalendarGroup(Group group) {
        if (group == null) {
            return true;
        }
        if (group.getName() != null && group.getName().equals("CALENDAR")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null until onCreateView has set binding.
     */
    public final RecyclerView getAssetsRecyclerView() {
        if (binding == null) {
            return null;
        }
        return (RecyclerView) binding.assetRecyclerView;
    }

    /** The asset grid, under the name the pager listeners use. */
    public final RecyclerView getRecyclerView() {
        return getAssetsRecyclerView();
    }
}
