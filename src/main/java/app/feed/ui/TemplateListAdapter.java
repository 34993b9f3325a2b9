/*
 * Shows templates in a grid of columnCount columns. Each bind sets the cell's width from the
 * screen width and margin dimension, and its height from the template image's aspect ratio. When
 * isFirstTopic is set, cells show a blank rounded canvas with a ratio label from
 * AppConstants.TEMPLATE_RATIOS, plus an overlay icon at positions 6 to 8. Otherwise they load the
 * template image from a 640 px-wide URL with auth headers. onCreateViewHolder binds the card
 * layout and attaches a TemplateItemClickListener to each cell's background.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;

import androidx.core.content.ContextCompat;
import app.databinding.ProfileDialogBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.FragmentUtils;
import app.util.ListUtils;

import java.util.List;

public final class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Fragment fragment;
    public final Context context;
    public List<Template> templates;
    /**
     * Chosen by the owner before binding; it switches every cell between the canvas-and-label look
     * and the loaded template image.
     */
    public boolean isFirstTopic = false;
    /**
     * Divisor in the width calculation, so it must be at least 1.
     */
    public final int columnCount;

    public final class TemplateViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by TemplateItemClickListener.
        public final TemplateListAdapter adapter = TemplateListAdapter.this;
        /**
         * Set on each bind; it stays null for a cell that was never bound.
         */
        public Template template;
        public final ProfileDialogBinding binding;

        public TemplateViewHolder(ProfileDialogBinding profileDialogBinding) {
            super((FrameLayout) profileDialogBinding.rootView);
            this.binding = profileDialogBinding;
            ((FrameLayout) profileDialogBinding.backgroundView).setOnClickListener(new TemplateItemClickListener(this));
        }
    }

    public TemplateListAdapter(Fragment fragment, List<Template> list, int columnCount) {
        this.fragment = fragment;
        this.context = fragment.requireContext();
        this.templates = list;
        this.columnCount = columnCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.templates.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int imageHeight;
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        Template template = this.templates.get(position);
        // Only positions 0 to 8 are bound, which also keeps TEMPLATE_RATIOS[position] within
        // indexes 0 to 8.
        if (template == null || position >= 9) {
            return;
        }
        templateViewHolder.template = template;
        int screenWidth = FragmentUtils.getScreenWidth();
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
        // Each cell pads half a margin on every side, so two neighbours together make one full
        // margin.
        int padding = dimensionPixelSize / 2;
        int columns = this.columnCount;
        // There are columns + 1 margins across the screen: with a width of 1080, a margin of 20
        // and 3 columns, (1080 - 80) / 3 = 333 px.
        int imageWidth = (screenWidth - ((columns + 1) * dimensionPixelSize)) / columns;
        if (template.getImage() == null) {
            imageHeight = imageWidth;
        } else {
            // Keeps the image's aspect ratio: a 600 x 900 image at width 333 gives 1.5 * 333 =
            // 499.5, truncated to 499. With no image the cell is square.
            imageHeight = (int) (((float) template.getImage().getHeight() / template.getImage().getWidth()) * imageWidth);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        ProfileDialogBinding profileDialogBinding = templateViewHolder.binding;
        ((FrameLayout) profileDialogBinding.backgroundView).setPadding(padding, padding, padding, padding);
        ImageView imageView = (ImageView) profileDialogBinding.closeButton;
        imageView.setLayoutParams(layoutParams);
        if (this.isFirstTopic) {
            // The canvas mode crops and rounds the corners with a radius of 40 px.
            RequestOptions imageRequestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(40));
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(R.drawable.bg_transparent).placeholder(R.drawable.feed_placeholder)).apply(imageRequestOptions).into(imageView);
            imageView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.template_canvas_background));
            TextView nameView = (TextView) profileDialogBinding.recyclerView;
            nameView.setText(AppConstants.TEMPLATE_RATIOS[position]);
            nameView.setVisibility(View.VISIBLE);
            ImageView overlayView = (ImageView) profileDialogBinding.containerLayout;
            // Positions 6, 7 and 8 each get their own overlay drawable; any other position hides
            // the overlay, since holders are reused.
            if (position == 6) {
                overlayView.setImageResource(R.drawable.ico_instagram_transparent);
                overlayView.setVisibility(View.VISIBLE);
                return;
            } else if (position == 7) {
                overlayView.setImageResource(R.drawable.ico_twitter_transparent);
                overlayView.setVisibility(View.VISIBLE);
                return;
            } else if (position == 8) {
                overlayView.setImageResource(R.drawable.ico_tik_tok_transparent);
                overlayView.setVisibility(View.VISIBLE);
                return;
            } else {
                overlayView.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // With no image the model is null, so Glide shows nothing loaded from a URL.
        GlideUrl imageRequest = template.getImage() == null ? null : new GlideUrl(template.getImage().getW640(this.context), androidx.fragment.app.AssetListHelper.authHeaders(this.context, new LazyHeaders.Builder()));
        RequestOptions imageRequestOptions2 = new RequestOptions().transform(new RoundedCorners(40));
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(imageRequest).placeholder(R.drawable.feed_placeholder)).apply(imageRequestOptions2).into(imageView);
        // Clears the canvas background a reused holder may still carry from canvas mode.
        imageView.setBackground(ContextCompat.getDrawable(this.context, R.color.transparent));
        ((TextView) profileDialogBinding.recyclerView).setVisibility(View.GONE);
        ((ImageView) profileDialogBinding.containerLayout).setVisibility(View.INVISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binds card_template_list by hand; a missing child view fails fast.
        View view = ListUtils.inflate(parent, R.layout.card_template_list, parent, false);
        FrameLayout frameLayout = (FrameLayout) view;
        // viewId is set before each lookup, so the exception names the first id that came back
        // null.
        int viewId = R.id.templateListImage;
        ImageView imageView = (ImageView) androidx.activity.k_2.q(view, R.id.templateListImage);
        if (imageView != null) {
            viewId = R.id.templateListName;
            TextView nameView = (TextView) androidx.activity.k_2.q(view, R.id.templateListName);
            if (nameView != null) {
                viewId = R.id.templateListOverlay;
                ImageView overlayView = (ImageView) androidx.activity.k_2.q(view, R.id.templateListOverlay);
                if (overlayView != null) {
                    // The root FrameLayout fills both the root slot and the background slot, which
                    // is the view the click listener is attached to.
                    return new TemplateViewHolder(new ProfileDialogBinding(frameLayout, frameLayout, imageView, nameView, overlayView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
