/*
 * Shows assets as a two-column grid. onCreateViewHolder inflates a StickerEditBinding for each
 * cell and attaches an AssetClickListener once. onBindViewHolder works out the cell size from
 * gridWidth and two padding dimensions, sizes the two image views, and starts a Glide load with
 * auth headers. The progress bar is shown first, and the load's listener receives the holder. Each
 * holder keeps the Asset it was last bound to, so its click listener acts on that asset.
 */
package app.feed.ui;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;

import app.databinding.StickerEditBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

public final class AssetGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final Context context;
    /**
     * Read on every bind and item count, and assigned as given by the constructor, so a caller
     * that changes this list must notify the adapter.
     */
    public List<Asset> assets;
    /**
     * Total pixel width the two columns share, and the starting point for the cell size in
     * onBindViewHolder.
     */
    public final int gridWidth;

    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        public final StickerEditBinding binding;
        /**
         * Set on each bind and null until the first one, so the click listener sees whichever
         * asset the recycled holder shows now.
         */
        public Asset asset;
        public final AssetGridAdapter adapter = AssetGridAdapter.this;

        public AssetViewHolder(StickerEditBinding binding) {
            super(binding.getFrameLayout());
            this.binding = binding;
            ((ImageView) binding.second).setOnClickListener(new AssetClickListener(this));
        }
    }

    public AssetGridAdapter(androidx.fragment.app.FragmentActivity activity, Context context, ArrayList arrayList, int gridWidth) {
        this.activity = activity;
        this.context = context;
        this.assets = arrayList;
        this.gridWidth = gridWidth;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.assets.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AssetViewHolder assetViewHolder = (AssetViewHolder) viewHolder;
        Asset asset = this.assets.get(position);
        assetViewHolder.asset = asset;
        Context context = this.context;
        // Subtracts the horizontal padding on both sides and one gap between the two columns, then
        // halves the rest: with gridWidth 1080, padding 24 and gap 12, (1080 - 48 - 12) / 2 = 510
        // px.
        int dimensionPixelSize = ((this.gridWidth - (context.getResources().getDimensionPixelSize(R.dimen.edit_calendar_image_horizontal_padding) * 2)) - (context.getResources().getDimensionPixelSize(R.dimen.edit_calendar_image_grid_padding) * 1)) / 2;
        int imageSize = dimensionPixelSize;
        // A white asset's image shrinks to 90% while the third view keeps the full cell size, so a
        // 510 px cell holds a 459 px image.
        if (asset.isIs_white()) {
            imageSize = (int) (dimensionPixelSize * 0.9f);
        }
        StickerEditBinding stickerEditBinding = assetViewHolder.binding;
        ImageView imageView = (ImageView) stickerEditBinding.second;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        // 17 is Gravity.CENTER, which centres each view in its FrameLayout cell.
        layoutParams.gravity = 17;
        imageView.setLayoutParams(layoutParams);
        ImageView imageView2 = (ImageView) stickerEditBinding.third;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.width = dimensionPixelSize;
        layoutParams2.height = dimensionPixelSize;
        layoutParams2.gravity = 17;
        imageView2.setLayoutParams(layoutParams2);
        GlideUrl imageRequest = new GlideUrl(asset.getImage().getUrl(context), androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
        ((ProgressBar) stickerEditBinding.fourth).setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(context).load(imageRequest).listener(new GlideLoadListener(assetViewHolder)).into(imageView);
        // Set on every bind because holders are reused; INVISIBLE keeps the view's layout space,
        // unlike GONE.
        if (asset.isIs_white()) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.INVISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssetViewHolder(StickerEditBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent));
    }
}
