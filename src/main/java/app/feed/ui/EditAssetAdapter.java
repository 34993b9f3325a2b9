/*
 * Grid adapter for the editor's asset picker. Each bind sizes the cell to a third of the usable
 * width and shows a white backing square behind white assets. It loads the asset image through
 * Glide with auth headers while a progress bar shows, and AssetImageLoadListener hides the bar on
 * success. A tap goes to EditAssetAddClickListener, which reads the holder's asset and the
 * adapter's activity and mode. setAssets and setItems replace the whole list and redraw it.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StickerEditBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import android.view.ViewGroup;

public final class EditAssetAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;
    /**
     * Must not be null, because getItemCount calls size() on it. setAssets replaces it wholesale.
     */
    public List<Asset> assets;
    /**
     * Total pixel width the three-column grid has to fit into.
     */
    public final int width;
    /**
     * Read by the click listener to pick an analytics event: 0 logs the brand event and 1 the
     * search event.
     */
    public final int mode;

    public EditAssetAdapter(Activity activity, Context context, ArrayList assets, int width, int mode) {
        this.activity = activity;
        this.context = context;
        this.assets = assets;
        this.width = width;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return this.assets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetViewHolder viewHolder = (AssetViewHolder) holder;

        Asset asset = this.assets.get(position);
        viewHolder.asset = asset;
        boolean isWhite = asset.isIs_white();
        EditAssetAdapter adapter = viewHolder.adapter;
        Context context = adapter.context;
        int gridMargin = context.getResources().getDimensionPixelSize(R.dimen.edit_sticker_recycler_horizontal_padding);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.edit_sticker_recycler_grid_margin);

        // Three columns after removing horizontal padding and grid margin on both sides; e.g.
        // width 1080, padding 40, margin 10 gives (1080-80-20)/3 = 326 px.
        int minVal = (adapter.width - gridMargin * 2 - margin * 2) / 3;

        // white assets are drawn slightly smaller inside their background
        int imageSize;
        if (isWhite) {
            // With minVal 326 this is (int) 293.4 = 293.
            imageSize = (int) ((float) minVal * 0.9F);
        } else {
            imageSize = minVal;
        }

        StickerEditBinding binding = viewHolder.binding;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((ImageView) binding.assetImage).getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        params.gravity = Gravity.CENTER;

        ImageView assetImage = (ImageView) binding.assetImage;
        assetImage.setLayoutParams(params);

        ImageView whiteBackground = (ImageView) binding.whiteBackground;
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) whiteBackground.getLayoutParams();
        // The backing always takes the full cell size, so a shrunken white asset leaves the
        // backing visible around its edges.
        backgroundParams.width = minVal;
        backgroundParams.height = minVal;
        backgroundParams.gravity = Gravity.CENTER;

        whiteBackground.setLayoutParams(backgroundParams);

        String url = asset.getImage().getUrl(context);
        // The GlideUrl carries the headers built by AssetListHelper.authHeaders, so Glide sends
        // them with the image request.
        GlideUrl request = new GlideUrl(url, androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));

        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

        // A recycled holder starts a new load into the same ImageView, and Glide replaces any
        // earlier request on that target.
        com.bumptech.glide.Glide.with(context)
                .load(request)
                .listener(new AssetImageLoadListener(viewHolder))
                .into(assetImage);

        // Visibility is set on every bind so a recycled cell does not keep the previous asset's
        // backing.
        if (asset.isIs_white()) {
            whiteBackground.setVisibility(View.VISIBLE);
        } else {
            whiteBackground.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is cast to RecyclerView, so this adapter must be attached to one.
        return new AssetViewHolder(StickerEditBinding.inflate(inflater, (RecyclerView) parent));
    }

    /** Same as setAssets, under the name the sticker search uses. */
    public final void setItems(List<Asset> assets) {
        setAssets(assets);
    }

    public final void setAssets(List<Asset> assets) {
        // The list is held by reference, not copied, and every row is redrawn.
        this.assets = assets;
        this.notifyDataSetChanged();
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the listeners
        public final EditAssetAdapter adapter = EditAssetAdapter.this;
        /**
         * Set on each bind; the click listener reads it to know which asset to add.
         */
        public Asset asset;
        public final StickerEditBinding binding;

        public AssetViewHolder(StickerEditBinding binding) {
            super(binding.getFrameLayout());
            this.binding = binding;
            ((ImageView) binding.assetImage).setOnClickListener(new EditAssetAddClickListener(this));
        }
    }
}
