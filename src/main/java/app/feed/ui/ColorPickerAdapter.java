/*
 * Shows a fixed grid of palette colours for the editor background, marks the one equal to the
 * activity's current background and gives each cell a click listener that carries its colour.
 * onCreateViewHolder builds one binding per cell. onBindViewHolder paints the swatch, sets the
 * check badge and replaces the click listener on the recycled cell. The activity passed in must be
 * an EditActivity, because binding reads its backgroundResource.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.ListUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import app.databinding.ItemHolderBinding;

public final class ColorPickerAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;

    public ColorPickerAdapter(Activity activity, Context applicationContext) {
        this.activity = activity;
        this.context = applicationContext;
    }

    @Override
    public final int getItemCount() {
        // Each position from 0 to 51 indexes AppConstants.PALETTE directly, so the palette must
        // hold at least 52 entries.
        return 52;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ColorViewHolder holder = (ColorViewHolder) viewHolder;
        final int[] colors = AppConstants.PALETTE;
        final int color = colors[position];
        final ItemHolderBinding binding = holder.binding;
        ((CircleImageView) binding.iconView).setImageDrawable(new ColorDrawable(AppConstants.opaque(color)));
        // backgroundResource is compared as a colour value, so a cell is checked only when its
        // palette colour equals it exactly.
        final int bgResourceId = ((EditActivity) this.activity).backgroundResource;
        // Both branches set the badge visibility because a recycled cell keeps the state of its
        // previous position. INVISIBLE keeps the badge's space in the layout.
        if (color == bgResourceId) {
            // A match whose value equals the first palette entry gets color_check_b; every other
            // match gets color_check_w.
            if (color == colors[0])
                com.bumptech.glide.Glide.with(this.context).load(R.drawable.color_check_b).into((ImageView) binding.badgeView);
            else
                com.bumptech.glide.Glide.with(this.context).load(R.drawable.color_check_w).into((ImageView) binding.badgeView);
            ((ImageView) binding.badgeView).setVisibility(View.VISIBLE);
        }
        else
            ((ImageView) binding.badgeView).setVisibility(View.INVISIBLE);
        ((FrameLayout) binding.dividerView).setOnClickListener(new BackgroundColorClickListener(holder, color));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ListUtils.inflate(parent, R.layout.card_edit_background_color, parent, false);
        // missingId always holds the ID looked up next, so the exception message names the first
        // view that came back null.
        int missingId = R.id.editBackgroundColor;
        final CircleImageView colorView = (CircleImageView) androidx.activity.k_2.q(itemView, R.id.editBackgroundColor);
        if (colorView != null) {
            final FrameLayout layout = (FrameLayout) itemView;
            missingId = R.id.editBackgroundColorCheck;
            final ImageView checkView = (ImageView) androidx.activity.k_2.q(itemView, R.id.editBackgroundColorCheck);
            if (checkView != null) {
                final ItemHolderBinding binding = new ItemHolderBinding(layout, colorView, layout, checkView, 1);
                return new ColorViewHolder(binding);
            }
        }
        final String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final ItemHolderBinding binding;
        public final ColorPickerAdapter adapter = ColorPickerAdapter.this;

        public ColorViewHolder(ItemHolderBinding binding) {
            super((FrameLayout) binding.root);
            this.binding = binding;
        }
    }
}
