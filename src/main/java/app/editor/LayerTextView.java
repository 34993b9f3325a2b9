/*
 * Text view for an editor text layer that keeps its font, size, colours, alignment and text in
 * step with a backing Layer. Each setter applies the value to the view, mirrors it into the Layer
 * when one is present, and caches it in a field. The getters and JSON helpers read those cached
 * fields back rather than the view. initFromLayer must run after layer or value is set, which both
 * constructors do. Colours are matched against AppConstants.PALETTE and PALETTE_HEX by index, so
 * the two arrays have to stay aligned.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import app.support.AppConstants;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Layer;

import java.util.Arrays;

import org.json.JSONArray;

import androidx.core.content.res.ResourcesCompat;

public final class LayerTextView extends AppCompatTextView {

    public int fontColor = Color.WHITE;
    public ColorDrawable fontDrawable = null;
    /**
     * White here means "no background": getFontBackgroundColorJSON returns null for it, and the
     * transparent case stores it.
     */
    public int fontBackgroundColor = Color.WHITE;
    /**
     * Holds the text size in pixels, set by setFontRatio or setFontSizePx.
     */
    public float fontSize = 1;
    public String fontName = "";
    public String value;
    public int fontGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    /**
     * Scale base for converting a font ratio into a text size; it is fixed per view.
     */
    public final int ratioBase;
    public Layer layer;
    public FrameLayout.LayoutParams layoutParams;

    public LayerTextView(int ratioBase, Context context, String value) {
        super(context, null);
        this.value = value;
        this.ratioBase = ratioBase;
        initFromLayer();
    }

    public LayerTextView(Context context, Layer layer, int ratioBase) {
        super(context, null);
        this.layer = layer;
        this.ratioBase = ratioBase;
        initFromLayer();
    }

    public final void initFromLayer() {
        Resources resources = this.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.template_custom_text_padding);
        this.setPadding(padding, padding, padding, padding);
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        if (this.layer != null) {
            // Layer setters are called in this order, and each setter also writes its value back
            // into the same Layer.
            if (this.layer != null) {
                this.setFontName(this.layer.getFontName());
                this.setFontRatio(this.layer.getFontRatio());
                this.setFontColor(this.layer.getFontColor());
                this.setFontBackgroundColor(this.layer.getFontBgColor());
                this.setFontWeight(this.layer.getFontWeight());
                this.setFontAlignment(this.layer.getFontAlignment());
                this.setValue(this.layer.getValue());
                this.setFontAlpha(this.layer.getFontAlpha());
            }
        } else {
            // Without a layer the defaults are the twelfth font name, ratio 0.2, the first palette
            // colour and centred text. The background is never set, so fontBackgroundColor stays
            // white.
            this.setFontName(AppConstants.FONT_NAMES[11]);
            this.setFontRatio(0.2f);
            this.setFontColor(AppConstants.PALETTE[0]);
            this.setFontAlignment("center");
            this.setValue(this.value);
            this.setFontAlpha(1.0f);
        }
    }

    public void setFontRatio(final float ratio) {
        // For example, ratio 0.2 with ratioBase 350 gives 0.2*350/3.5 = 20 sp.
        float size = ratio * this.ratioBase / 3.5f;
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        if (this.layer != null) {
            this.layer.setFontRatio(ratio);
        }

        Context context = this.getContext();
        // The sp size is converted to pixels and truncated to an int. At a scaled density of 2, 20
        // sp becomes 40.
        this.fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    public void setFontName(String name) {
        String assetPath = AppConstants.fontFile(name);
        // Typefaces come from TypefaceCache by asset path, so repeated names reuse the same
        // lookup.
        this.setTypeface(TypefaceCache.loadTypeface(this.getContext(), assetPath));
        if (this.layer != null) {
            this.layer.setFontName(name);
        }
        this.fontName = name;
    }

    public void setFontBackgroundColor(int color) {
        Resources res = this.getResources();
        Resources.Theme theme = this.getContext().getTheme();
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(res, R.drawable.text_background, theme);
        if (drawable == null) {
            return;
        }
        // mutate gives this view its own drawable state, so setting the colour does not change
        // other views using the same background resource.
        drawable = (GradientDrawable) drawable.mutate();
        // Only the int overload passes the colour through AppConstants.opaque. Unlike the float[]
        // overload, it does not update the Layer.
        drawable.setColor(AppConstants.opaque(color));
        this.setBackground(drawable);
        this.fontBackgroundColor = color;
    }

    public void setFontBackgroundColor(float[] layerBgColor) {
        // Index 3 is alpha. Zero clears the background and stores white, the "no background"
        // marker.
        if (layerBgColor[3] == 0) {
            this.setBackground(new ColorDrawable(Color.TRANSPARENT));
            this.fontBackgroundColor = Color.WHITE;
        } else {
            Resources res = this.getResources();
            Resources.Theme theme = this.getContext().getTheme();
            GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(res, R.drawable.text_background, theme);
            if (drawable == null) {
                return;
            }
            drawable = (GradientDrawable) drawable.mutate();
            // The RGB components are truncated to ints. The alpha component is not applied to the
            // drawable.
            drawable.setColor(Color.rgb((int) layerBgColor[0], (int) layerBgColor[1], (int) layerBgColor[2]));
            this.setBackground(drawable);

            String hex = AppConstants.hex((int) layerBgColor[0], (int) layerBgColor[1], (int) layerBgColor[2]);
            int index = Arrays.asList(AppConstants.PALETTE_HEX).indexOf(hex);
            if (index == -1) {
                // -2 marks an RGB value with no entry in AppConstants.PALETTE_HEX.
                this.fontBackgroundColor = -2;
            } else {
                this.fontBackgroundColor = AppConstants.PALETTE[index];
            }
        }
    }

    /**
     * Returns red, green, blue and a fixed 1 for a palette background. It returns null for white
     * and for any colour not found in the palette, including the -2 marker.
     */
    public JSONArray getFontBackgroundColorJSON() {
        if (this.fontBackgroundColor == Color.WHITE) return null;

        JSONArray res = new JSONArray();
        Integer[] colors = new Integer[52];
        int[] palette = AppConstants.PALETTE;
        // Boxing the first 52 palette entries lets Arrays.asList search them by value; an int[]
        // would become a single-element list.
        for (int i = 0; i < 52; i++) {
            colors[i] = palette[i];
        }
        int index = Arrays.asList(colors).indexOf(this.fontBackgroundColor);

        if (index == -1) return null;

        String hexString = AppConstants.PALETTE_HEX[index];

        // PALETTE_HEX entries are read as "#RRGGBB": "#336699" yields 0x33, 0x66 and 0x99, that is
        // 51, 102 and 153.
        res.put(Integer.decode("0x" + hexString.substring(1, 3)));
        res.put(Integer.decode("0x" + hexString.substring(3, 5)));
        res.put(Integer.decode("0x" + hexString.substring(5, 7)));
        res.put(1);

        return res;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public float getFontRatio() {
        Context context = this.getContext();
        // Inverse of setFontRatio. With 40 px at a scaled density of 2 and a ratioBase of 350,
        // 40/2*3.5/350 gives back 0.2. Truncation in setFontRatio can make the result slightly
        // lower than the ratio that was set.
        return this.fontSize / context.getResources().getDisplayMetrics().scaledDensity * 3.5f / this.ratioBase;
    }

    public void setFontSizePx(int newSizeInPixels) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSizeInPixels);
        // After this call getFontRatio reflects the pixel size set here, but the Layer's stored
        // ratio is not changed.
        this.fontSize = newSizeInPixels;
    }

    /**
     * Weight is only stored in the Layer; the typeface is not changed.
     */
    public void setFontWeight(String weight) {
        if (this.layer != null) {
            this.layer.setFontWeight(weight);
        }
    }

    public void setFontColor(int fontColor) {
        // Clearing fontDrawable marks the colour as a palette int for getFontColorJSON.
        super.setTextColor(AppConstants.opaque(fontColor));
        this.fontColor = fontColor;
        this.fontDrawable = null;
    }

    public void setFontColor(float[] layerFontColor) {
        this.setTextColor(Color.rgb((int) layerFontColor[0], (int) layerFontColor[1], (int) layerFontColor[2]));

        if (this.layer != null) {
            this.layer.setFontColor(layerFontColor);
        }

        String hex = AppConstants.hex((int) layerFontColor[0], (int) layerFontColor[1], (int) layerFontColor[2]);
        // A colour found in the palette is kept as the palette int. Any other colour is also kept
        // in a ColorDrawable, so getFontColorJSON can emit it.
        int index = Arrays.asList(AppConstants.PALETTE_HEX).indexOf(hex);
        if (index == -1) {
            this.fontColor = Color.rgb((int) layerFontColor[0], (int) layerFontColor[1], (int) layerFontColor[2]);
            ColorDrawable d = new ColorDrawable();
            d.setColor(this.fontColor);
            this.fontDrawable = d;
        } else {
            this.fontColor = AppConstants.PALETTE[index];
            this.fontDrawable = null;
        }
    }

    public JSONArray getFontColorJSON() {
        JSONArray res = new JSONArray();
        // A non-white palette colour is emitted from its hex entry. A colour with no palette entry
        // is emitted from fontDrawable, as bytes of the ARGB int, so 0xFF336699 gives 51, 102, 153.
        if (this.fontDrawable == null && this.fontColor != Color.WHITE) {
            Integer[] colors = new Integer[52];
            int[] palette = AppConstants.PALETTE;
            for (int i = 0; i < 52; i++) {
                colors[i] = palette[i];
            }
            int index = Arrays.asList(colors).indexOf(this.fontColor);

            // A palette int that is missing from the 52 searched entries gives null.
            if (index == -1) return null;

            String hexString = AppConstants.PALETTE_HEX[index];
            res.put(Integer.decode("0x" + hexString.substring(1, 3)));
            res.put(Integer.decode("0x" + hexString.substring(3, 5)));
            res.put(Integer.decode("0x" + hexString.substring(5, 7)));
            res.put(1);
        } else {
            if (this.fontDrawable != null) {
                int color = this.fontDrawable.getColor();
                res.put((color >> 16) & 0xFF);
                res.put((color >> 8) & 0xFF);
                res.put((color >> 0) & 0xFF);
                res.put(1);
            } else {
                return null;
            }
        }
        return res;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public ColorDrawable getFontDrawable() {
        return this.fontDrawable;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setValue(String text) {
        this.setText(text);

        if (this.layer != null) {
            this.layer.setValue(text);
        }
        this.value = text;
    }

    public void setFontAlignment(String align) {
        // The current params are read and set back, which requests a new layout after the gravity
        // change.
        this.layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        switch(align) {
            case "left":
                this.setGravity(Gravity.START);
                this.fontGravity = Gravity.START;
                break;
            case "center":
                this.setGravity(Gravity.CENTER);
                this.fontGravity = Gravity.CENTER;
                break;
            case "right":
                this.setGravity(Gravity.END);
                this.fontGravity = Gravity.END;
                break;
            // Unknown alignments fall back to centre gravity, but the Layer still stores the
            // unknown string.
            default:
                this.setGravity(Gravity.CENTER);
                this.fontGravity = Gravity.CENTER;
                break;
        }

        this.setLayoutParams(this.layoutParams);

        if (this.layer != null) {
            this.layer.setFontAlignment(align);
        }
    }

    public String getFontAlignment() {
        // A gravity other than CENTER or END, including START, reads back as "left".
        switch (this.getFontGravity()) {
            case Gravity.CENTER: return "center";
            case Gravity.END: return "right";
            case Gravity.START:
            default: return "left";
        }
    }

    public void setFontAlpha(float alpha) {
        this.setAlpha(alpha);

        if (this.layer != null) {
            this.layer.setFontAlpha(alpha);
        }
    }

    public int getFontGravity() {
        return this.fontGravity;
    }

    public int getFontBackgroundColor() {
        return this.fontBackgroundColor;
    }
}
