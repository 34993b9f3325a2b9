/*
 * Pages the asset list of a group screen. Whenever the list can no longer scroll down and no load
 * is running or finished, it requests the next page after lastAssetSeq. The group adapter's
 * selected index picks whether the group's assets or one member's assets are requested.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.User;

// 에셋 목록 페이징 리스너
public final class FeedPagingScrollListener extends RecyclerView.OnScrollListener {
    public final AssetListFragment owner;

    public FeedPagingScrollListener(AssetListFragment owner) {
        this.owner = owner;
    }


    /**
     * Scroll state changes are ignored; paging is driven only from onScrolled.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AssetListFragment owner = this.owner;
        // canScrollVertically(1) is false once the list is at its bottom. reachedEnd and loading
        // stop repeated requests while onScrolled keeps firing.
        if (!((RecyclerView) owner.binding.assetRecyclerView).canScrollVertically(1) && !owner.reachedEnd && !owner.loading) {
            int index = owner.groupAdapter.selectedIndex;
            // 0번은 그룹 전체, 그 외에는 선택된 멤버
            if (index == 0) {
                ((View) owner.binding.loadingLayout).setVisibility(View.VISIBLE);
                owner.loading = true;
                // The loading layout is shown and loading is set before enqueueing, so later
                // scroll events skip until loading is cleared. The return keeps the member branch
                // from also running.
                retrofit2.Call<AssetListResponse> call = RetrofitClient.getInstance(owner.requireContext()).createApi().getGroupAssetsPaged(owner.group.getSeq(), owner.lastAssetSeq);
                call.enqueue(new AssetListCallback(owner, owner.requireContext(), call));
                return;
            }
            User user;
            if (index == 0) {
                user = null;
            } else {
                // The adapter puts the group entry at index 0, so members are shifted by one:
                // selected index 3 maps to getUsers().get(2).
                user = owner.groupAdapter.group.getUsers().get(index - 1);
            }

            if (user != null) {
                ((View) owner.binding.loadingLayout).setVisibility(View.VISIBLE);
                owner.loading = true;
                // Member paging uses the same lastAssetSeq cursor, but a different endpoint and
                // AssetListCallback3.
                retrofit2.Call<AssetListResponse> call = RetrofitClient.getInstance(owner.requireContext()).createApi().getUserAssetsPaged(user.getSeq(), owner.lastAssetSeq);
                call.enqueue(new AssetListCallback3(owner, owner.requireContext(), call));
            }
        }
    }
}
