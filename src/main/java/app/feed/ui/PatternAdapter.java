/*
 * Fills a fixed number of pattern cells by repeating up to three asset images across the columns,
 * with odd columns shifted down by a top margin. The cell count comes from the constructor, not
 * from the asset list, so the assets only decide what each cell draws. sizeFactor and scaleFactor
 * are public and read at each bind, so changing them affects cells bound afterwards.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.AssetListHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;

import java.util.List;

public final class PatternAdapter extends RecyclerView.Adapter {
    public List<Asset> assets;
    public final int columns;
    public final int itemCount;
    public float scaleFactor = 1;
    public float sizeFactor = 0.38f;
    public final Context context;
    public PatternAdapter(int count, int columns, Context context, List<Asset> assets) {
        this.context = context;
        this.itemCount = count;
        this.columns = columns;
        this.assets = assets;
    }
    @NonNull
    @Override
    public PatternHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root is used directly as an ImageView, so the custom_pattern_card layout's
        // root must be one.
        View view = ListUtils.inflate(parent, R.layout.custom_pattern_card, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ImageView imageView = (ImageView) view;
        return new PatternHolder(new c0_2(imageView, imageView));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PatternHolder patternHolder = (PatternHolder) holder;
        Asset asset = null;
        // Assets repeat by column. With 2 assets and 3 columns, position 4 is column 4 % 3 = 1,
        // and 1 % 2 = 1 picks the second asset. An empty list, or one with more than three assets,
        // leaves asset null.
        if (assets.size() != 0) {
            if (assets.size() == 1) {
                asset = assets.get(0);
            } else if (assets.size() == 2) {
                asset = assets.get((position % columns) % 2);
            } else if (assets.size() == 3) {
                asset = assets.get((position % columns) % 3);
            }
        }

        patternHolder.bind(asset, sizeFactor, scaleFactor, position);
    }
    @Override
    public int getItemCount() {
        // Fixed at construction, independent of assets.size().
        return itemCount;
    }
    public final class PatternHolder extends RecyclerView.ViewHolder {
        public final c0_2 binding;
        public PatternHolder(c0_2 binding) {
            super((ImageView) binding.a);
            this.binding = binding;
        }
        void bind(Asset asset, float sizeFactor, float scaleFactor, int position) {
            // A null asset sets a transparent resource, so a reused holder does not keep an
            // earlier tile's image.
            if (asset != null) {
                String imagePath = asset.getImage().getUrl(context);
                GlideUrl request = new GlideUrl(imagePath, AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
                Glide.with(context).load(request).into((ImageView) binding.b);
            } else {
                ((ImageView) binding.b).setImageResource(R.color.transparent);
            }
            int width = 0;
            int height = 0;
            int marginBottom = 0;
            // The default 0.38f and every value other than 0f use the plain dimension. Only 0f
            // scales both size and offset by scaleFactor, so a 100 px tile with scaleFactor 1.5
            // becomes 150 px.
            if (sizeFactor == 0.38f) {
                width = height = context.getResources().getDimensionPixelSize(R.dimen.pattern_image_size);
                marginBottom = context.getResources().getDimensionPixelSize(R.dimen.pattern_margin_offset);
            } else if (sizeFactor == 0f) {
                width = height = (int) (context.getResources().getDimensionPixelSize(R.dimen.pattern_image_size) * scaleFactor);
                marginBottom = (int) (context.getResources().getDimensionPixelSize(R.dimen.pattern_margin_offset) * scaleFactor);
            } else {
                width = height = context.getResources().getDimensionPixelSize(R.dimen.pattern_image_size);
                marginBottom = context.getResources().getDimensionPixelSize(R.dimen.pattern_margin_offset);
            }
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
            // Even column indexes sit flush and odd ones get a top margin of the offset. With 4
            // columns, columns 1 and 3 are shifted down.
            if (position % columns % 2 == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, marginBottom, 0, 0);
            }
            ((ImageView) binding.b).setLayoutParams(layoutParams);
        }
    }
}
