/*
 * Edit field that previews a text sticker's colours. With filled off, the text takes the chosen
 * colour on no background. With filled on, the chosen colour fills the text_background shape and
 * the text switches to a contrasting palette colour.
 */
package com.torvovio.line.android.contents.ui.view;

import app.editor.TextStickerView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import app.support.AppConstants;

import com.torvovio.line.android.contents.R;

import androidx.core.content.res.ResourcesCompat;

public class CustomizedEditText extends AppCompatEditText {

    public boolean filled = false;
    public int color = AppConstants.PALETTE[1];

    public int textGravity = 0;

    public CustomizedEditText (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void set(TextStickerView view) {
        // filled is assigned before setTextColor because that method branches on it to pick plain
        // or filled styling.
        this.filled = view.hasBackground;
        this.setTextColor(view.getColor());
        this.setText(view.getText().toString());
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        Resources resources = getResources();
        Resources.Theme theme = getContext().getTheme();
        GradientDrawable shape = (GradientDrawable) ResourcesCompat.getDrawable(resources, R.drawable.text_background, theme);
        // If the drawable cannot be loaded, the current background is left as it is.
        if (shape == null) return;

        shape.setColor(AppConstants.opaque(backgroundColor));
        this.setBackground(shape);
    }

    @Override
    public void setTextColor(int color) {
        // color keeps the raw requested value even when the text is drawn in another colour. When
        // filled, a PALETTE[0] fill gives PALETTE[1] text and any other fill gives PALETTE[0]
        // text.
        this.color = color;
        if (!filled) {
            this.setBackground(null);
            super.setTextColor(AppConstants.opaque(color));
        } else {
            this.setBackgroundColor(color);
            if (color == AppConstants.PALETTE[0]) {
                super.setTextColor(AppConstants.opaque(AppConstants.PALETTE[1]));
            } else {
                super.setTextColor(AppConstants.opaque(AppConstants.PALETTE[0]));
            }
        }
    }

    public void setTextGravity(int gravity) {
        this.textGravity = gravity;
        // 0 centres, 1 aligns left, 2 aligns right; any other value is stored but leaves the
        // current gravity unchanged.
        if (gravity == 0) {
            this.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        } else if (gravity == 1) {
            this.setGravity(Gravity.LEFT);
        } else if (gravity == 2) {
            this.setGravity(Gravity.RIGHT);
        }
    }
}
