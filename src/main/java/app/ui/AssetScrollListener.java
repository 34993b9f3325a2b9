/*
 * Loads the next page of assets for AssetListFragment2 when its grid reaches the bottom, passing
 * fragment.lastSeq as the cursor. It picks one of three requests by the fragment's group and
 * selected tab. The fragment's loading and endReached flags gate every request: this class sets
 * loading, and the callbacks clear it.
 */
package app.ui;

import app.support.AppConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.User;
import retrofit2.Call;

public final class AssetScrollListener extends RecyclerView.OnScrollListener {
    public final AssetListFragment2 fragment;

    public AssetScrollListener(final AssetListFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false when the list can't move further down. The flags stop
        // repeated scroll events from firing while a request is pending or after the last page.
        if (!((RecyclerView) fragment.binding.recyclerView).canScrollVertically(1) && !fragment.endReached && !fragment.loading) {
            if (AssetListFragment2.isCalendarGroup(fragment.group)) {
                // The selected tab index picks the month tag, so it must stay within the bounds of
                // AppConstants.MONTH_TAGS; index 0 picks the first entry.
                int selectedCategoryId = fragment.tabAdapter.selectedIndex;
                ((View) fragment.binding.loadingLayout).setVisibility(View.VISIBLE);
                // loading is set before enqueue so that further onScrolled calls arriving before
                // the response see it and skip.
                fragment.loading = true;
                Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().getAssetsByTypeAndTagPaged(1, AppConstants.MONTH_TAGS[selectedCategoryId], fragment.lastSeq);
                call.enqueue(new AssetListCallback8(fragment, fragment.requireContext(), call));
            } else if (fragment.tabAdapter.selectedIndex == 0) {
                ((View) fragment.binding.loadingLayout).setVisibility(View.VISIBLE);
                fragment.loading = true;
                // Tab 0 of a non-calendar group pages through the whole group's assets.
                Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().getGroupAssetsPaged(fragment.group.getSeq(), fragment.lastSeq);
                call.enqueue(new AssetListCallback5(fragment, fragment.requireContext(), call));
            } else {
                User selectedUser = fragment.tabAdapter.getSelectedUser();
                // With no selected user, nothing is shown or flagged, so a later scroll tries
                // again.
                if (selectedUser == null) return;
                ((View) fragment.binding.loadingLayout).setVisibility(View.VISIBLE);
                fragment.loading = true;
                Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().getUserAssetsPaged(selectedUser.getSeq(), fragment.lastSeq);
                call.enqueue(new AssetListCallback5(fragment, fragment.requireContext(), call));
            }
        }
    }
}
