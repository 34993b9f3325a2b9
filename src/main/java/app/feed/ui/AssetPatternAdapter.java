/*
 * Shows the assets chosen for a pattern in TemplateEditActivity as a list of image cards.
 * onCreateViewHolder inflates each card and checks that its three child views exist. Each view
 * holder then attaches the click listeners, and bindAsset loads the asset's image through Glide
 * with authentication headers. setAssets replaces the list, refreshes the rows and, while the
 * activity is alive, shows or hides the activity's empty-state view. The adapter keeps the
 * activity as a plain Activity and casts it back to TemplateEditActivity wherever activity views
 * are needed.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.Image;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.util.ListUtils;
import app.databinding.ProfileReportDoneBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.util.FragmentUtils;

import java.util.List;

public final class AssetPatternAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder binds an empty card.
     */
    public List<Asset> assets;
    public final Context context;

    public final class PatternViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only the view holder reach the enclosing adapter.
         */
        public final AssetPatternAdapter adapter = AssetPatternAdapter.this;
        /**
         * Last asset passed to bindAsset; null when the card was bound empty.
         */
        public Asset asset;
        public final ProfileReportDoneBinding binding;

        /**
         * Both listeners are attached once here and receive the holder itself, so on a recycled
         * holder they see whichever asset was bound last.
         */
        public PatternViewHolder(ProfileReportDoneBinding binding) {
            super((FrameLayout) binding.rootView);
            this.binding = binding;
            ((FrameLayout) binding.titleText).setOnClickListener(new NoOpClickListener());
            ((ImageView) binding.descriptionText).setOnClickListener(new TemplateAssetRemoveClickListener(this));
        }

        /**
         * A null asset sets the image to a transparent color, so a recycled card does not keep the
         * previous asset's picture. Otherwise the image URL is resolved with the adapter context
         * and requested with the headers from authHeaders.
         */
        public static void bindAsset(PatternViewHolder patternViewHolder, Asset asset) {
            patternViewHolder.asset = asset;
            ProfileReportDoneBinding profileReportDoneBinding = patternViewHolder.binding;
            if (asset == null) {
                ((ImageView) profileReportDoneBinding.confirmButton).setImageResource(R.color.transparent);
            } else {
                Image image = asset.getImage();
                AssetPatternAdapter outer = patternViewHolder.outer();
                String url = image.getUrl(outer.context);
                LazyHeaders.Builder imageOptionsBuilder = new LazyHeaders.Builder();
                Context context = outer.context;
                // Headers are built on every bind and travel with the request through GlideUrl, so
                // each image load sends them.
                LazyHeaders imageOptions = androidx.fragment.app.AssetListHelper.authHeaders(context, imageOptionsBuilder);
                GlideUrl imageRequest = new GlideUrl(url, imageOptions);
                Glide.with(context).load(imageRequest).into((ImageView) profileReportDoneBinding.confirmButton);
            }
        }

        private AssetPatternAdapter outer() {
            return AssetPatternAdapter.this;
        }
    }

    public AssetPatternAdapter(TemplateEditActivity templateEditActivity, Context context, List list) {
        this.activity = templateEditActivity;
        this.context = context;
        this.assets = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        if (this.assets == null) {
            return 0;
        }
        return this.assets.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PatternViewHolder patternViewHolder = (PatternViewHolder) viewHolder;
        if (this.assets == null) {
            PatternViewHolder.bindAsset(patternViewHolder, null);
        } else {
            PatternViewHolder.bindAsset(patternViewHolder, this.assets.get(i));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = ListUtils.inflate(viewGroup, R.layout.card_pattern_selected_asset, viewGroup, false);
        // Tracks the child view looked up last, named in the error if it is missing
        int missingId = R.id.patternAssetCard;
        // The children are looked up in a chain: card, then delete button, then image. The first
        // missing one stops the chain, and its id is the one named in the exception.
        FrameLayout card = (FrameLayout) androidx.activity.k_2.q(itemView, R.id.patternAssetCard);
        if (card != null) {
            missingId = R.id.patternAssetDeleteBtn;
            ImageView deleteButton = (ImageView) androidx.activity.k_2.q(itemView, R.id.patternAssetDeleteBtn);
            if (deleteButton != null) {
                missingId = R.id.patternAssetImage;
                ImageView assetImage = (ImageView) androidx.activity.k_2.q(itemView, R.id.patternAssetImage);
                if (assetImage != null) {
                    FrameLayout root = (FrameLayout) itemView;
                    // The holder later reads this binding's titleText as a FrameLayout and its
                    // descriptionText and confirmButton as ImageViews, so the views passed here
                    // must match those casts.
                    ProfileReportDoneBinding binding = new ProfileReportDoneBinding(1, deleteButton, assetImage, root, card);
                    return new PatternViewHolder(binding);
                }
            }
        }
        // Example: if patternAssetDeleteBtn is absent, missingId still holds that id when the
        // chain stops, so the message names the delete button.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The list is assigned before notifying, so rebound rows read the new data. The empty-state
     * update is skipped once the activity is no longer alive.
     */
    public final void setAssets(List<Asset> list) {
        this.assets = list;
        notifyDataSetChanged();
        Activity activity = this.activity;
        if (!FragmentUtils.isAlive(activity)) {
            return;
        }
        // list must be non-null here, since size() is called on it. INVISIBLE rather than GONE
        // keeps the empty view's space in the layout while assets exist.
        boolean isEmpty = list.size() == 0;
        TemplateEditActivity templateEditActivity = (TemplateEditActivity) activity;
        if (isEmpty) {
            templateEditActivity.binding.patternEmptyView.setVisibility(View.VISIBLE);
        } else {
            templateEditActivity.binding.patternEmptyView.setVisibility(View.INVISIBLE);
        }
    }
}
