/*
 * Grid adapter for sticker assets. Each cell is sized from the screen width with a column count
 * chosen by device type (6 on tablets, 3 otherwise), loads the asset image through Glide with auth
 * headers, and shows or hides its badge and avatar overlays from the asset's flags. A holder's
 * divider view is shown when a load starts and hidden by StickerImageLoadListener once the image
 * is ready. setAssets swaps the whole list and redraws it, and holders are built by looking up
 * four required child views by ID, failing at once if one is missing.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;
import app.databinding.AvatarItemBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class StickerAdapter extends RecyclerView.Adapter {

    public boolean fromSearch = false;
    public List<Asset> assets;
    public final Context context;
    public final Activity activity;
    public final int screenWidth;
    public final int columnCount;

    public StickerAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<Asset> assets, int columnCount, boolean fromSearch) {
        this.activity = activity;
        // The application context is used for resources and Glide, so image loads follow the
        // application's lifecycle rather than the activity's.
        this.context = activity.getApplicationContext();
        this.assets = assets;
        this.screenWidth = FragmentUtils.getScreenWidth();
        this.columnCount = columnCount;
        this.fromSearch = fromSearch;
    }

    @Override
    public final int getItemCount() {
        return assets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder vh = (StickerViewHolder) holder;
        Asset asset = assets.get(position);
        // Stored even when the entry is null, so the holder never keeps a previous asset.
        vh.asset = asset;

        // Update ui
        if (asset != null) {
            boolean isSticker = asset.isIs_white();
            int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.template_sticker_recycler_horizontal_padding) * 2;
            int width = screenWidth - horizontalPadding;
            // Example on a phone with a 1080 px screen, 16 px padding and an 8 px margin: width =
            // 1080 - 32 = 1048, the two gaps take 16, so each cell is (1048 - 16) / 3 = 344 px.
            int gapCount = (FragmentUtils.isTablet() ? 6 : 3) - 1;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.template_sticker_grid_margin) * gapCount;
            int stickerWidth = (width - margin) / (FragmentUtils.isTablet() ? 6 : 3);
            int iconWidth = stickerWidth;
            // The compound assignment truncates back to int: 344 * 0.9 = 309.6 becomes 309, so
            // white assets get a slightly smaller icon.
            if (isSticker)
                iconWidth *= 0.9f;

            // Sticker view layout params change
            FrameLayout.LayoutParams paramsSticker = (FrameLayout.LayoutParams) vh.binding.iconView.getLayoutParams();
            // The icon is 85% of iconWidth at a 1:1.2 aspect, e.g. 309 gives 262 x 315 px after
            // truncation.
            paramsSticker.width = ((int) (iconWidth * 0.85f));
            paramsSticker.height = ((int) (iconWidth * 1.20f * 0.85f));
            paramsSticker.gravity = Gravity.CENTER;
            vh.binding.iconView.setLayoutParams(paramsSticker);

            // Frame view layout params change
            FrameLayout.LayoutParams paramsFrame = (FrameLayout.LayoutParams) vh.binding.badgeView.getLayoutParams();
            // The frame fills the whole cell at the same 1:1.2 aspect, e.g. 344 x 412 px.
            paramsFrame.width = (stickerWidth);
            paramsFrame.height = ((int) (stickerWidth * 1.2f));
            paramsFrame.gravity = Gravity.CENTER;
            vh.binding.badgeView.setLayoutParams(paramsFrame);

            // Load URI for sticker
            String imageUrl = asset.getImage().getUrl(context);
            GlideUrl request = new GlideUrl(imageUrl,
                    androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
            // Shown before each load. The listener hides it only on success, so it stays visible
            // if the load fails.
            vh.binding.divider.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context)
                    .load(request)
                    .listener(new StickerImageLoadListener(vh))
                    .transform(new CenterCrop())
                    .into(vh.binding.iconView);

            // Both branches set visibility because recycled holders must not keep overlays from a
            // previous asset.
            if (asset.isIs_white()) {
                vh.binding.badgeView.setVisibility(View.VISIBLE);
            } else {
                vh.binding.badgeView.setVisibility(View.INVISIBLE);
            }
            if (asset.isNew()) {
                vh.binding.avatarView.setVisibility(View.VISIBLE);
            } else {
                vh.binding.avatarView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_template_sticker, parent, false);
        // i tracks the ID currently being looked up, so the exception names the first missing
        // view.
        int i = R.id.templateStickerImage;
        ImageView avatarImage = (ImageView) androidx.activity.k_2.q(view, R.id.templateStickerImage);
        if (avatarImage != null) {
            i = R.id.templateStickerLoading;
            ProgressBar avatarImageLoading = (ProgressBar) androidx.activity.k_2.q(view, R.id.templateStickerLoading);
            if (avatarImageLoading != null) {
                i = R.id.templateStickerNew;
                CircleImageView avatarNew = (CircleImageView) androidx.activity.k_2.q(view, R.id.templateStickerNew);
                if (avatarNew != null) {
                    i = R.id.templateStickerWhiteBackground;
                    ImageView templateFrame = (ImageView) androidx.activity.k_2.q(view, R.id.templateStickerWhiteBackground);
                    if (templateFrame != null) {
                        FrameLayout frameLayout = (FrameLayout) view;
                        AvatarItemBinding binding = new AvatarItemBinding(frameLayout, avatarImage, avatarImageLoading, avatarNew, templateFrame);
                        return new StickerViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the ID into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Keeps the caller's list reference rather than copying it, then rebinds every row.
     */
    public final void setAssets(List<Asset> users) {
        this.assets = users;
        notifyDataSetChanged();
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        public final AvatarItemBinding binding;
        final StickerAdapter adapter;
        public Asset asset;

        public StickerViewHolder(AvatarItemBinding binding) {
            super((FrameLayout) binding.root);
            this.adapter = StickerAdapter.this;
            this.binding = binding;
            // Selection clicks are attached to iconView only, not to the whole cell.
            AssetSelectClickListener listener = new AssetSelectClickListener(this);
            binding.iconView.setOnClickListener(listener);
        }
    }
}
