/*
 * Handles a tap on a user filter chip. It records the chip as selected, then reloads the
 * AssetListFragment's assets, either for all users through loadAssets or for one user through a
 * server request whose result goes to AssetListCallback2. The adapter is redrawn afterwards so the
 * new selection is highlighted.
 */
package app.feed.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.User;

import app.remote.RetrofitClient;
import app.ui.AssetListCallback2;
import app.ui.AssetListFragment;
import retrofit2.Call;

public final class UserFilterClickListener implements View.OnClickListener {

    public final UserFilterAdapter.UserFilterViewHolder holder;

    public UserFilterClickListener(UserFilterAdapter.UserFilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        UserFilterAdapter adapter = holder.adapter;
        // Set first because the per-user branch reads the selection back through the fragment's
        // groupAdapter.
        adapter.selectedIndex = holder.position;
        Fragment f = adapter.fragment;
        if (holder.position == 0) {
            // Load for all character
            AssetListFragment fragment = (AssetListFragment) f;
            fragment.loadAssets();
        } else {
            // Load assets for specific character
            AssetListFragment fragment = (AssetListFragment) f;
            User user = null;
            UserFilterAdapter groupAdapter = fragment.groupAdapter;
            // The user is taken from groupAdapter's selection, not from this holder. Index 3 maps
            // to users[2] once the all entry is skipped.
            if (groupAdapter.selectedIndex != 0) {
                int userIndex = groupAdapter.selectedIndex - 1;
                user = groupAdapter.group.getUsers().get(userIndex);
            }
            if (user != null) {
                // Load data from server
                fragment.lastAssetSeq = -1;
                fragment.loading = true;
                Call<AssetListResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().getUserAssets(user.getSeq());
                call.enqueue(new AssetListCallback2(fragment, fragment.requireContext(), call));
            }
        }
        // Runs on both paths right after the load has started, not after it completes.
        adapter.notifyDataSetChanged();
    }
}
