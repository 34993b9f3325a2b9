/*
 * Hands the sticker list of a Discover row to the asset screen. The list is serialized to JSON
 * with Gson and passed as a navigation argument from the Discover fragment's root view.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import com.google.gson.Gson;

import java.util.List;

public final class DiscoverAssetClickListener implements View.OnClickListener {

    public final DiscoverAdapter.StickersViewHolder holder;

    public DiscoverAssetClickListener(DiscoverAdapter.StickersViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final DiscoverAdapter adapter = this.holder.outer;
        // Nothing happens while the adapter's templates are null, even if this holder already has
        // stickers.
        if (adapter.templates == null)
            return;
        final DiscoverFragment fragment = (DiscoverFragment) adapter.fragment;
        final List<Asset> stickers = this.holder.stickers;
        final Bundle bundle = new Bundle();
        final String json = new Gson().toJson(stickers);
        // The bundle keys come from string resources, so the destination must read the same
        // resource strings to find the JSON and the parent_nav value.
        bundle.putString(fragment.getString(R.string.asset_list), json);
        bundle.putInt(fragment.getString(R.string.parent_nav), 1);
        Navigation.findNavController(fragment.binding.root).navigate(R.id.action_discoverFragment_to_discoverAssetFragment, bundle, null);
    }
}
