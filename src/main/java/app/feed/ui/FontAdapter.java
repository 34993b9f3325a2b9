/*
 * Lists editor fonts from either the full font table or the recently used fonts. Each font is
 * shown as a square card in its own typeface and is highlighted when it matches the selected text
 * layer's font. mode picks the source: 0 indexes AppConstants.FONT_NAMES by position, and 1 maps
 * each position through AppUtils.getRecentFonts into that table. Each bind reads the
 * TemplateEditActivity's editorFragment, so the highlight follows the selection it holds at bind
 * time.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ListUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.LayerView;
import app.editor.TypefaceCache;
import app.support.AppUtils;
import app.util.FragmentUtils;
import app.ui.TemplateFragment;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import app.databinding.StickerEditBinding;

import java.util.Arrays;

public final class FontAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;
    public final int mode;

    public FontAdapter(TemplateEditActivity activity, int mode) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // Mode 1 reads the recent list again on every call. Every other mode reports 31 cards, so
        // FONT_NAMES must hold at least 31 names for mode 0.
        if (this.mode == 1)
            return AppUtils.getRecentFonts(this.context).size();
        return 31;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final FontViewHolder holder = (FontViewHolder) viewHolder;
        // Modes other than 0 and 1 report 31 items but bind none of them.
        if (this.mode == 0)
            holder.bindName(AppConstants.FONT_NAMES[position]);
        else if (this.mode == 1)
            holder.bindName(AppConstants.FONT_NAMES[AppUtils.getRecentFonts(this.context).get(position)]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ListUtils.inflate(parent, R.layout.card_template_font, parent, false);
        // missingId always holds the ID looked up next, so the message names the first view that
        // came back null.
        int missingId = R.id.templateFontBackground;
        final ImageView backgroundView = (ImageView) androidx.activity.k_2.q(itemView, R.id.templateFontBackground);
        if (backgroundView != null) {
            final FrameLayout layout = (FrameLayout) itemView;
            missingId = R.id.templateFontName;
            final TextView nameView = (TextView) androidx.activity.k_2.q(itemView, R.id.templateFontName);
            if (nameView != null) {
                final StickerEditBinding binding = new StickerEditBinding(1, backgroundView, nameView, layout, layout);
                return new FontViewHolder(binding);
            }
        }
        final String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final FontAdapter adapter = FontAdapter.this;

        public String fontName;
        public final StickerEditBinding binding;

        public FontViewHolder(StickerEditBinding binding) {
            super(binding.getFrameLayout());
            // The click listener is made once per holder and is given the holder itself, so
            // rebinding never replaces it.
            this.binding = binding;
            ((FrameLayout) this.binding.third).setOnClickListener(new FontClickListener(this));
        }

        public final void bindName(String fontName) {
            // A null name is stored but no view is updated, so the card keeps whatever the
            // previous bind left.
            this.fontName = fontName;
            if (this.fontName == null)
                return;
            // Cards are square and sized so that spanCount of them fit per row. The size is the
            // screen width minus the horizontal padding on both sides and spanCount−1 gaps,
            // divided by spanCount. For example, on a phone with width 1080, padding 16 and gap 8:
            // (1080 − 32 − 24) / 4 = 256 px, and integer division drops any remainder.
            int spanCount = FragmentUtils.isTablet() ? 8 : 4;
            int size = (FragmentUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.template_edit_bottom_horizontal_padding) * 2 - context.getResources().getDimensionPixelSize(R.dimen.template_font_card_grid) * (spanCount - 1)) / spanCount;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            ((FrameLayout) this.binding.third).setLayoutParams(params);
            final String selectedFont;
            final TemplateFragment fragment = ((TemplateEditActivity) activity).editorFragment;
            // The highlight is used only when a view is selected and selectedTool is 2; that view
            // must then be a LayerView, or the cast throws.
            if (fragment != null && fragment.selectedView != null && fragment.selectedTool == 2)
                selectedFont = ((LayerView) fragment.selectedView).getTextFont();
            else
                selectedFont = "";
            if (this.fontName.equals(selectedFont))
                ((ImageView) this.binding.second).setImageResource(R.drawable.img_bg_font_selected);
            else
                ((ImageView) this.binding.second).setImageResource(R.drawable.img_bg_font_default);
            // FONT_CAPTIONS is indexed in step with FONT_NAMES. A name not in the table gives
            // index −1 and falls back to caption 11.
            int i = Arrays.asList(AppConstants.FONT_NAMES).indexOf(this.fontName);
            ((TextView) this.binding.fourth).setText(i == -1 ? AppConstants.FONT_CAPTIONS[11] : AppConstants.FONT_CAPTIONS[i]);
            // The typeface is loaded through TypefaceCache from the file given by
            // AppConstants.fontFile, again on each bind.
            final String fontUrl = AppConstants.fontFile(this.fontName);
            final Typeface typeface = TypefaceCache.loadTypeface(context, fontUrl);
            ((TextView) this.binding.fourth).setTypeface(typeface);
        }
    }
}
