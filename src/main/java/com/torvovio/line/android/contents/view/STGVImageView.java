/*
 * Image view whose height follows a fixed ratio of its width: with aspectWidth nonzero the
 * measured height is width times aspectHeight over aspectWidth, otherwise the height spec size is
 * used.
 */
package com.torvovio.line.android.contents.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class STGVImageView extends ImageView {
  /**
   * Public fields set by callers; leaving aspectWidth at zero turns the ratio off.
   */
  public int aspectWidth = 0;
  public int aspectHeight = 0;

  public STGVImageView(Context context) {
    super(context);
  }

  public STGVImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public STGVImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Spec modes are ignored, so spec sizes are used even under UNSPECIFIED. E.g. width 300 with
    // aspect 4:3 gives 3*300/4 = 225, with integer division truncating.
    setMeasuredDimension(width, aspectWidth != 0 ? (aspectHeight * width / aspectWidth) : height);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_UP:
        break;
    }
    return super.onTouchEvent(event);
  }
}
