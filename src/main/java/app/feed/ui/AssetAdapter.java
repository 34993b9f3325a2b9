/*
 * Shows a list of Asset images as fixed-size cards in a RecyclerView. The adapter reads the list
 * it was given through the public assets field, so replacing or changing that list changes what
 * getItemCount and onBindViewHolder see. onBindViewHolder sizes each card from two dimension
 * resources and loads the image's w480 URL through Glide, sending headers built by
 * AssetListHelper.authHeaders. Each view holder keeps the Asset last bound to it, so the click
 * listener attached in its constructor can reach the current item.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.LazyHeaders.Builder;
import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;

import java.util.List;

public final class AssetAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the fragment once, at construction; used for dimension lookups and as the Glide
     * context on every bind.
     */
    public final Context context;

    public List<Asset> assets;

    public AssetAdapter(final Fragment fragment, final List<Asset> assets) {
        context = fragment.getContext();
        this.assets = assets;
    }

    @Override
    public RecyclerView
            .ViewHolder
            onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // RecyclerView passes itself as the parent when it creates holders, which is why the cast
        // to RecyclerView holds.
        final CardItemBinding itemBinding = CardItemBinding.inflateFeedImage(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new AssetViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AssetViewHolder assetViewHolder = ((AssetViewHolder) holder);
        final Asset asset = assets.get(position);
        // Stored on the holder so the listener created once in the holder's constructor acts on
        // whichever asset the recycled holder shows now.
        assetViewHolder.asset = asset;

        final CardItemBinding binding = assetViewHolder.binding;

        if (asset != null) {
            final int assetWidth = context.getResources().getDimensionPixelSize(R.dimen.discover_asset_width);
            final int assetHeight = context.getResources().getDimensionPixelSize(R.dimen.discover_asset_height);

            binding.cardLayout.getLayoutParams().width = assetWidth;
            binding.imageFrame.getLayoutParams().width = assetWidth;
            binding.imageFrame.getLayoutParams().height = assetHeight;

            // The image takes 75% of the frame in each direction; a 200 by 300 px frame gives a
            // 150 by 225 px image, and the int cast drops any fraction.
            binding.imageView.getLayoutParams().width = (int) (assetWidth * 0.75);
            binding.imageView.getLayoutParams().height = (int) (assetHeight * 0.75);
        }

        final String url = asset.getImage().getW480(context);
        // The headers go into the GlideUrl, so they are sent with the image request rather than
        // set on the view.
        final LazyHeaders options = androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder());
        final GlideUrl request = new GlideUrl(url, options);
        Glide.with(context)
                .load(request)
                .placeholder(R.drawable.feed_placeholder)
                .into(binding.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return assets == null ? 0 : assets.size();
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        public Asset asset;

        public AssetViewHolder(final CardItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;

            // Asset cards never show a username, so the view is hidden once per holder rather than
            // on each bind.
            binding.usernameText.setVisibility(View.GONE);

            // The listener gets the holder, not an asset, so it can read holder.asset at click
            // time after recycling.
            binding.cardLayout.setOnClickListener(new AssetDeleteClickListener(this));
        }
    }
}
