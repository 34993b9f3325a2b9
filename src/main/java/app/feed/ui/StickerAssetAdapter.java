/*
 * Shows sticker assets in a grid whose cells fill the screen width for a given column count, and
 * marks the selected asset. Each bind computes a cell size and sizes the white background and the
 * smaller image from it. It then shows the progress bar and loads the image through Glide with
 * auth headers; AssetImageLoadListener2 receives the load result. While selectedAsset is set,
 * every other cell is dimmed to 40% opacity. Taps on a cell go to AssetSelectClickListener2.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import app.databinding.DialogProfileReportCheckBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public final class StickerAssetAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int columns;
    public final List<Asset> assets;
    /**
     * Read once at construction; every cell size for the adapter's lifetime is computed from this
     * width.
     */
    public final int screenWidth;
    /**
     * null means nothing is selected, and every cell is drawn at full opacity.
     */
    public Asset selectedAsset = null;

    public StickerAssetAdapter(Context context, List<Asset> assets, int columns) {
        this.context = context;
        this.assets = assets;
        this.columns = columns;
        this.screenWidth = FragmentUtils.getScreenWidth();
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        public Asset asset;
        public final DialogProfileReportCheckBinding binding;
        // adapter that created this holder
        public final StickerAssetAdapter outer = StickerAssetAdapter.this;
        public final StickerAssetAdapter adapter = outer;

        public AssetViewHolder(DialogProfileReportCheckBinding dialogProfileReportCheckBinding) {
            super((FrameLayout) dialogProfileReportCheckBinding.rootView);
            this.binding = dialogProfileReportCheckBinding;
            ((FrameLayout) dialogProfileReportCheckBinding.cancelButton).setOnClickListener(new AssetSelectClickListener2(this));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.assets.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AssetViewHolder assetViewHolder = (AssetViewHolder) viewHolder;
        assetViewHolder.asset = this.assets.get(i);
        Asset asset = assetViewHolder.asset;
        if (asset != null) {
            boolean isWhite = asset.isIs_white();
            // Example: a 1080px screen, 24px horizontal padding, 12px grid margin and 3 columns
            // give available width 1032, cell (1032 - 24) / 3 = 336.
            int availableWidth = this.screenWidth - (this.context.getResources().getDimensionPixelSize(R.dimen.template_sticker_recycler_horizontal_padding) * 2);
            int gridMargin = this.context.getResources().getDimensionPixelSize(R.dimen.template_sticker_grid_margin);
            int spanCount = this.columns;
            int cellSize = (availableWidth - (gridMargin * (spanCount - 1))) / spanCount;
            // white assets get a smaller image inside the full-size background
            int imageSize = isWhite ? (int) (cellSize * 0.9f) : cellSize;
            DialogProfileReportCheckBinding dialogProfileReportCheckBinding = assetViewHolder.binding;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ImageView) dialogProfileReportCheckBinding.confirmButton).getLayoutParams();
            float size = imageSize;
            // The image is 85% of imageSize wide and 1.2 times that high: with 302 that gives 256
            // by 308, after truncation to int.
            layoutParams.width = (int) (size * 0.85f);
            layoutParams.height = (int) (1.2f * size * 0.85f);
            // 17 is Gravity.CENTER, which centres the image inside the cell frame.
            layoutParams.gravity = 17;
            ImageView imageView = (ImageView) dialogProfileReportCheckBinding.confirmButton;
            imageView.setLayoutParams(layoutParams);
            View view = dialogProfileReportCheckBinding.descriptionText;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams2.width = cellSize;
            // The background always spans the full cell with the same 1.2 height ratio: 336 by
            // 403.
            layoutParams2.height = (int) (cellSize * 1.2f);
            layoutParams2.gravity = 17;
            view.setLayoutParams(layoutParams2);
            LazyHeaders.Builder imageOptionsBuilder = new LazyHeaders.Builder();
            Context context = this.context;
            GlideUrl imageRequest = new GlideUrl(assetViewHolder.asset.getImage().getUrl(this.context), androidx.fragment.app.AssetListHelper.authHeaders(context, imageOptionsBuilder));
            ProgressBar progressBar = (ProgressBar) dialogProfileReportCheckBinding.titleText;
            // The progress bar is made visible on every bind, before the new load starts.
            progressBar.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(context).load(imageRequest).listener(new AssetImageLoadListener2(assetViewHolder)).transform(new CenterCrop())).into(imageView);
            // The white background shows only for white assets. INVISIBLE keeps its
            // space in the layout.
            if (assetViewHolder.asset.isIs_white()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
            Asset asset2 = this.selectedAsset;
            View view2 = dialogProfileReportCheckBinding.cancelButton;
            // Dimming uses Asset.equals, so a cell is shown as selected when its asset equals the
            // selected one.
            if (asset2 != null) {
                ((FrameLayout) view2).setAlpha(asset2.equals(assetViewHolder.asset) ? 1.0f : 0.4f);
            } else {
                ((FrameLayout) view2).setAlpha(1.0f);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = ListUtils.inflate(viewGroup, R.layout.card_discover_asset, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) rootView;
        // missingId follows each lookup in turn, so the exception names the first required child
        // view that was not found.
        int missingId = R.id.discoverAssetImage;
        ImageView imageView = (ImageView) androidx.activity.k_2.q(rootView, R.id.discoverAssetImage);
        if (imageView != null) {
            missingId = R.id.discoverAssetWhiteBackground;
            View whiteBackground = androidx.activity.k_2.q(rootView, R.id.discoverAssetWhiteBackground);
            if (whiteBackground != null) {
                missingId = R.id.discoverStickerLoading;
                ProgressBar progressBar = (ProgressBar) androidx.activity.k_2.q(rootView, R.id.discoverStickerLoading);
                if (progressBar != null) {
                    return new AssetViewHolder(new DialogProfileReportCheckBinding(frameLayout, imageView, frameLayout, whiteBackground, progressBar));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
