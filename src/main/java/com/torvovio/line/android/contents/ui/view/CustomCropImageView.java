/*
 * Keeps a picture scaled to cover a centred square frame, lets a drag move it within bounds, and
 * cuts the framed part out of the bitmap. setImageDrawable and onSizeChanged recompute the image
 * matrix through applyMatrix, which clamps the drag offsets so the picture always covers the
 * frame. onTouchEvent adds each drag step to those offsets, and onDraw shades everything outside
 * the frame and outlines it. cropImage maps the frame back through the inverse of the current
 * image matrix to find the matching bitmap pixels.
 */
package com.torvovio.line.android.contents.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An image view with a square crop frame: the picture fills the view (centre crop) and can be
 * moved under the frame with a finger; cropImage returns the part inside the frame.
 */
public class CustomCropImageView extends AppCompatImageView {
    public final AtomicBoolean cropInProgress = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Uri imageUri;
    public boolean shouldInvalidate = true;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Drag offsets in view pixels from the centred position; applyMatrix clamps them on every
     * change.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Pointer position at the previous touch event, so each move adds only the distance since
     * then.
     */
    private float lastX;
    private float lastY;

    public CustomCropImageView(Context context) {
        this(context, null);
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw the picture through the matrix that applyMatrix sets, instead
        // of fitting it by itself.
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels converted to screen pixels, so the outline looks equally
        // thick on every screen.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    /** The square frame, centred, as wide as the smaller side of the view. */
    public RectF getFrameRect() {
        // For a 1080x1920 view the side is 1080, left is 0 and top is 420.
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /** The scale that makes the picture cover the frame. */
    private float coverScale(Bitmap bitmap, RectF frame) {
        // The larger ratio makes both sides reach at least the frame; a 2000x1000 bitmap under a
        // 1000 frame gets max(0.5, 1.0) = 1.0 and is drawn 2000 wide and 1000 high.
        return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
    }

    private Bitmap bitmap() {
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable yields a bitmap; with any other drawable applyMatrix leaves the
        // matrix unchanged and cropImage throws.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private void applyMatrix() {
        Bitmap bitmap = bitmap();
        RectF frame = getFrameRect();
        // Before layout the view has zero width, so the matrix is set later from onSizeChanged.
        if (bitmap == null || frame.width() <= 0) return;
        float scale = coverScale(bitmap, frame);
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        // The picture may move only as far as it still covers the frame.
        float maxX = (w - frame.width()) / 2f;
        float maxY = (h - frame.height()) / 2f;
        // With the 2000x1000 picture and 1000 frame above, maxX is 500 and maxY is 0, so the
        // picture moves only sideways, by at most 500 each way.
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Scale first, then translate, so the scaled picture's centre lands on the frame's centre
        // and is then shifted by the offsets.
        matrix.postTranslate(frame.left + (frame.width() - w) / 2f + offsetX, frame.top + (frame.height() - h) / 2f + offsetY);
        setImageMatrix(matrix);
    }

    /** Every picture, a bitmap or a drawable an image loader sets, starts centred under the frame. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        offsetX = 0;
        offsetY = 0;
        super.setImageDrawable(drawable);
        // Runs after super so that bitmap() already sees the new drawable.
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view size, so the matrix must follow every size change.
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on the first touch claims the gesture; without it the move events
                // would not arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                applyMatrix();
                return true;
            // Lift and cancel go to the default handling; the offsets stay where the drag left
            // them.
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getFrameRect();
        // Four rectangles shade above, below, left and right of the frame without covering it,
        // then the outline is stroked on top.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The part of the picture inside the frame, at the picture's own resolution. */
    public static Bitmap cropImage(CustomCropImageView view) {
        Bitmap bitmap = view.bitmap();
        if (bitmap == null) {
            throw new IllegalStateException("no image to crop");
        }
        RectF frame = view.getFrameRect();
        // Before layout there is no frame, so the centred square of the bitmap is returned; a
        // 3000x2000 bitmap gives a 2000 square starting at x 500, y 0.
        if (frame.width() <= 0) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        Matrix inverse = new Matrix();
        // The inverse of the matrix that drew the picture maps view coordinates back to bitmap
        // pixels; at scale 0.5, a 1000-pixel frame covers 2000 bitmap pixels.
        view.getImageMatrix().invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        // Rounding can push the mapped square past the bitmap, so the corner is kept at zero or
        // more and the side at no more than what fits, and at least one pixel.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int side = Math.min(Math.round(source.width()), Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, side), Math.max(1, side));
    }
}
