package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.User;

// 에셋 목록 페이징 리스너
public final class FeedPagingScrollListener extends RecyclerView.r_2 {
    public final AssetListFragment owner;

    public FeedPagingScrollListener(AssetListFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void a(int state, RecyclerView recyclerView) {
    }

    /**
     * Loads more only when the list cannot scroll further down, the end has not been reached and
     * no request is running.
     */
    @Override
    public final void b(int dx, int dy, RecyclerView recyclerView) {
        AssetListFragment owner = this.owner;
        if (!owner.binding.assetRecyclerView.canScrollVertically(1) && !owner.reachedEnd && !owner.loading) {
            // Index 0 loads the whole group's assets. Index n loads member n-1, e.g. index 2 uses
            // getUsers().get(1).
            int index = owner.groupAdapter.selectedIndex;
            // 0번은 그룹 전체, 그 외에는 선택된 멤버
            if (index == 0) {
                (owner.binding.loadingLayout).setVisibility(View.VISIBLE);
                // Set before the request so repeated calls cannot send a second one.
                owner.loading = true;
                xc.b_2<AssetListResponse> call = RetrofitClient.getInstance(owner.T()).createApi().getGroupAssets(owner.group.getSeq(), owner.lastAssetSeq);
                call.m(new GroupAssetListCallback(owner, owner.T(), call));
                return;
            }
            User user;
            if (index == 0) {
                user = null;
            } else {
                user = owner.groupAdapter.group.getUsers().get(index - 1);
            }

            if (user != null) {
                (owner.binding.loadingLayout).setVisibility(View.VISIBLE);
                // Set before the request for the same reason as the group branch.
                owner.loading = true;
                xc.b_2<AssetListResponse> call = RetrofitClient.getInstance(owner.T()).createApi().getUserAssets(user.getSeq(), owner.lastAssetSeq);
                call.m(new UserAssetListCallback(owner, owner.T(), call));
            }
        }
    }
}
