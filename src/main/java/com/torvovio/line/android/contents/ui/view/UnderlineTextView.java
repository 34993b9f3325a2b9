/*
 * Text view that draws a straight line across its bottom edge beneath the text. The colour and
 * stroke width come from layout attributes and can be changed at runtime; each setter updates the
 * shared Paint and redraws.
 */
package com.torvovio.line.android.contents.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.torvovio.line.android.contents.R;
import androidx.appcompat.widget.AppCompatTextView;

public class UnderlineTextView extends AppCompatTextView {

	public int underlineWidth;
	public float lineWidth ,lineY;
	public int underlineColor;
	public Paint paint;

	public UnderlineTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		TypedArray at = context.obtainStyledAttributes(attributeSet, R.styleable.UnderlineTextView, 0,0);
		// Attributes are read by index in the UnderlineTextView styleable, 0 for colour and 1 for
		// width; both default to 0 when absent.
		this.underlineColor = at.getColor(0, 0);
		this.underlineWidth = at.getDimensionPixelSize(1, 0);
		at.recycle();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setUnderlineText(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(underlineColor);
		paint.setStrokeWidth(underlineWidth);
	}

	public int getUnderlineColor() {
		return underlineColor;
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		paint.setColor(underlineColor);
		invalidate();
	}

	public int getUnderlineWidth () {
		return underlineWidth;
	}

	public void setUnderlineWidth(int underlineWidth) {
		this.underlineWidth = underlineWidth;
		paint.setStrokeWidth(underlineWidth);
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Drawn before super.onDraw so the text paints over the line.
		canvas.drawLine(0, lineY, lineWidth, lineY, paint);
		super.onDraw(canvas);
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// The line spans the full new width at y equal to the height, so it follows every resize.
		lineWidth = width;
		lineY = height;
	}
}
