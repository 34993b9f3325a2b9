/*
 * Lists palette colors for the template editor as round swatches in one of three modes fixed at
 * construction: 0 background, 1 text color, 2 text background. Modes 0 and 2 put a "none" swatch
 * with value -1 first and draw it from a drawable instead of a color. Each bind records the
 * holder's colorValue for TemplateColorClickListener. A check mark is shown only where the value
 * matches the editor's state: the fragment's paletteIndex in mode 0, the selected layer's text
 * color in mode 1, or its text background in mode 2. The editor notifies this adapter after each
 * change so the mark moves.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.k_2;
import androidx.fragment.app.l0_2;
import app.support.AppConstants;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ListUtils;
import app.editor.LayerView;
import app.ui.TemplateFragment;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class TemplatePaletteAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Final, so the item count and the offset used in binding stay consistent for the adapter's
     * lifetime.
     */
    public final int mode;
    public final Context appContext;

    public TemplatePaletteAdapter(TemplateEditActivity templateEditActivity, int mode) {
        this.activity = templateEditActivity;
        this.appContext = templateEditActivity.getApplicationContext();
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // Modes 0 and 2 add a leading "none" cell: 53 = 52 + 1. Every mode reads AppConstants.PALETTE at indexes
        // 0 to 51, so it needs at least 52 entries.
        return (this.mode == 0 || this.mode == 2)
                ? 53
                : 52;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context;
        // onCreateViewHolder only creates ColorViewHolder instances, so this cast holds.
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Modes 0 and 2 start with a "none" entry (-1) before the palette colors
        int colorValue = (this.mode == 0 || this.mode == 2)
                ? (position == 0 ? -1 : AppConstants.PALETTE[position - 1])
                : AppConstants.PALETTE[position];
        // For example, in mode 2 position 0 gives -1 and position 1 gives PALETTE[0]. In mode 1
        // position 0 gives PALETTE[0] directly.
        colorViewHolder.colorValue = colorValue;
        l0_2 binding = colorViewHolder.binding;

        if (colorValue != -1) {
            ((CircleImageView) binding.d).setImageDrawable(new android.graphics.drawable.ColorDrawable(AppConstants.opaque(colorValue)));
        } else {
            context = this.appContext;
            // The "none" swatch shows the layer background drawable, center-cropped into the
            // circle, instead of a color.
            RequestBuilder requestLoad = Glide.with(context).load(R.drawable.template_edit_card_layer_bg);
            RequestBuilder transformed =
                    (RequestBuilder) requestLoad.centerCrop();
            CircleImageView circleImageView = (CircleImageView) binding.d;
            transformed.into(circleImageView);
        }

        Activity activity = this.activity;
        context = this.appContext;
        if (this.mode == 0) {
            TemplateFragment fragment = ((TemplateEditActivity) activity).editorFragment;
            // A non-null solidColor on the fragment hides the mark on every swatch in mode 0.
            if ((fragment == null ? null : fragment.solidColor) != null) {
                ((ImageView) binding.c).setVisibility(View.INVISIBLE);
            } else {
                // A missing fragment counts as -1, so the "none" swatch is the one that matches.
                int paletteIndex = fragment == null ? -1 : fragment.paletteIndex;
                if (colorValue == paletteIndex) {
                    // PALETTE[0] takes color_check_b; the other palette colors take color_check_w.
                    if (colorValue == AppConstants.PALETTE[0]) {
                        Glide.with(context).load(R.drawable.color_check_b).into((ImageView) binding.c);
                    } else if (colorValue == -1) {
                        // This branch is reached only when solidColor is null or the fragment is
                        // missing, so the "none" swatch shows color_check_b.
                        if ((fragment != null ? fragment.solidColor : null) == null) {
                            Glide.with(context).load(R.drawable.color_check_b).into((ImageView) binding.c);
                        } else {
                            Glide.with(context).load(R.drawable.color_check_w).into((ImageView) binding.c);
                        }
                    } else {
                        Glide.with(context).load(R.drawable.color_check_w).into((ImageView) binding.c);
                    }
                    ((ImageView) binding.c).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) binding.c).setVisibility(View.INVISIBLE);
                }
            }
        } else if (this.mode == 1) {
            TemplateFragment fragment = ((TemplateEditActivity) activity).editorFragment;
            // The value stays -1 unless a view is selected under tool 2, mirroring the condition
            // the click listener uses before setting the color.
            int textColor = -1;
            if (fragment != null) {
                View layer = fragment.selectedView;
                if (layer != null && fragment.selectedTool == 2) {
                    textColor = ((LayerView) layer).getTextColor();
                }
            }
            // Only the swatch equal to the layer's current text color is marked. PALETTE[0] uses
            // color_check_b and the others use color_check_w.
            if (colorValue == textColor) {
                if (colorValue == AppConstants.PALETTE[0]) {
                    Glide.with(context).load(R.drawable.color_check_b).into((ImageView) binding.c);
                } else {
                    Glide.with(context).load(R.drawable.color_check_w).into((ImageView) binding.c);
                }
                ((ImageView) binding.c).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) binding.c).setVisibility(View.INVISIBLE);
            }
        } else if (this.mode == 2) {
            TemplateFragment fragment = ((TemplateEditActivity) activity).editorFragment;
            // Defaulting to -1 means the "none" swatch at position 0 is marked when no qualifying
            // layer is selected.
            int textBgColor = -1;
            if (fragment != null) {
                View layer = fragment.selectedView;
                if (layer != null && fragment.selectedTool == 2) {
                    textBgColor = ((LayerView) layer).getTextBackgroundColor();
                }
            }
            // Matches on the layer's text background. A cleared background, stored as -1, marks
            // the "none" swatch with color_check_b.
            if (colorValue == textBgColor) {
                if (colorValue == AppConstants.PALETTE[0]) {
                    Glide.with(context).load(R.drawable.color_check_b).into((ImageView) binding.c);
                } else if (colorValue == -1) {
                    Glide.with(context).load(R.drawable.color_check_b).into((ImageView) binding.c);
                } else {
                    Glide.with(context).load(R.drawable.color_check_w).into((ImageView) binding.c);
                }
                ((ImageView) binding.c).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) binding.c).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_template_palette_color, parent, false);
        FrameLayout frame = (FrameLayout) view;
        // id tracks the view being looked up, so the exception names the first missing one: the
        // check image first, then the color image.
        int id = R.id.templatePaletteColorCheck;
        ImageView check = (ImageView) k_2.q(view, R.id.templatePaletteColorCheck);
        if (check != null) {
            id = R.id.templatePaletteColorImage;
            CircleImageView colorImage = (CircleImageView) k_2.q(view, R.id.templatePaletteColorImage);
            if (colorImage != null) {
                // The frame is passed twice. The holder casts fields a and b to FrameLayout, using
                // them as its root and its click target.
                l0_2 binding = new l0_2(frame, frame, check, colorImage);
                return new ColorViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final TemplatePaletteAdapter adapter = TemplatePaletteAdapter.this;
        public final l0_2 binding;
        /**
         * Written on every bind and read by the click listener at click time; -1 stands for the
         * "none" swatch.
         */
        public int colorValue;

        /**
         * The listener is attached once per holder. It reads colorValue when clicked, so a
         * recycled holder applies the color it currently shows.
         */
        public ColorViewHolder(l0_2 templatePaletteColorBinding) {
            super((FrameLayout) templatePaletteColorBinding.a);
            this.binding = templatePaletteColorBinding;
            ((FrameLayout) templatePaletteColorBinding.b)
                    .setOnClickListener(new TemplateColorClickListener(this));
        }
    }
}
