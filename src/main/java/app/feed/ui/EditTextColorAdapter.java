/*
 * Lists the text colour swatches for the edit screen, one round swatch per palette entry, and
 * shows a check on the swatch whose colour equals the activity's colour picker. Each holder keeps
 * the palette colour it last bound, and its click listener is attached once when the holder is
 * created. refresh() rebinds every row, so the check moves after the picker changes. Holders are
 * built by hand from the inflated card, and creation throws if a needed child view is absent.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.databinding.ItemHolderBinding;
import android.graphics.drawable.ColorDrawable;
import app.util.ListUtils;
import de.hdodenhof.circleimageview.CircleImageView;

public final class EditTextColorAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;

    public EditTextColorAdapter(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Positions index AppConstants.PALETTE, so this count must not exceed that array's
        // length or binding throws ArrayIndexOutOfBoundsException.
        return 52;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // The raw palette value is kept for comparing with the picker and for the click listener;
        // only the drawn swatch goes through AppConstants.opaque.
        colorViewHolder.selectedColor = AppConstants.PALETTE[position];
        ((CircleImageView) colorViewHolder.binding.editBackgroundColor).setImageDrawable(new ColorDrawable(AppConstants.opaque(colorViewHolder.selectedColor)));

        // This is an exact int comparison, so the check shows only when the picker's colour equals
        // this palette entry; a picker colour outside the palette leaves every swatch unchecked.
        if (colorViewHolder.selectedColor == ((EditActivity) activity).binding.colorPicker.getColor()) {
            // The first palette entry gets the text_check_b drawable and every other entry gets
            // text_check_w.
            if (colorViewHolder.selectedColor == AppConstants.PALETTE[0]) {
                Glide.with(context).load(R.drawable.text_check_b).into((ImageView) colorViewHolder.binding.editBackgroundColorCheck);
            } else {
                Glide.with(context).load(R.drawable.text_check_w).into((ImageView) colorViewHolder.binding.editBackgroundColorCheck);
            }
            ((ImageView) colorViewHolder.binding.editBackgroundColorCheck).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) colorViewHolder.binding.editBackgroundColorCheck).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_edit_text_color, parent, false);
        // id reported if a required child view is missing
        int missingId = R.id.editBackgroundColor;
        CircleImageView editBackgroundColor = (CircleImageView) androidx.activity.k_2.q(view, R.id.editBackgroundColor);
        if (editBackgroundColor != null) {
            // The inflated root itself is cast to FrameLayout and passed twice to the binding, as
            // both root and container; the container is the view the holder makes clickable.
            FrameLayout container = (FrameLayout) view;
            // missingId is moved to the check image's id before the second lookup, so a found
            // swatch with a missing check image makes the message name editBackgroundColorCheck.
            missingId = R.id.editBackgroundColorCheck;
            ImageView editBackgroundColorCheck = (ImageView) androidx.activity.k_2.q(view, R.id.editBackgroundColorCheck);
            if (editBackgroundColorCheck != null) {
                ItemHolderBinding binding = new ItemHolderBinding(container, editBackgroundColor, container, editBackgroundColorCheck, 2);
                return new ColorViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /** Rebinds every colour, so the check mark follows the text colour. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ItemHolderBinding binding;
        /**
         * Palette colour of the row last bound to this holder; it is rewritten on every bind
         * because holders are reused.
         */
        public int selectedColor;
        public final EditTextColorAdapter outer = EditTextColorAdapter.this;

        public ColorViewHolder(ItemHolderBinding binding) {
            super((FrameLayout) binding.root);
            // The listener is given the holder itself, not a colour, so it is made once per holder
            // and still applies after rebinding.
            this.binding = binding;

            ((FrameLayout) this.binding.container).setOnClickListener(new TextColorClickListener(this));
        }
    }

}
