/*
 * Arranges children left to right in rows and starts a new row when the next child, margins
 * included, would pass the content width, much like words in a paragraph. onMeasure measures each
 * child and adds up row widths and heights to size the view. onLayout then splits the rows again
 * from the measured sizes, saves each row's views, height and starting x in three parallel lists,
 * and places the children in a second loop. Container gravity moves whole rows sideways and the
 * whole block up or down, while each child's params gravity aligns that child inside its row's
 * height.
 */
package com.torvovio.line.android.contents.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torvovio.line.android.contents.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class FlowLayout extends ViewGroup {
  /**
   * True on API 14 and later, where relative START gravity exists; older levels fall back to LEFT.
   */
  private static boolean isIcsOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  }

  /**
   * lines, lineHeights and lineOffsets are parallel lists indexed by row, cleared and refilled on
   * every layout pass.
   */
  private final List<List<View>> lines = new ArrayList<>();
  private final List<Integer> lineHeights = new ArrayList<>();

  /**
   * x where each row begins: leftover row width times the horizontal alignment fraction, plus left
   * padding.
   */
  private final List<Integer> lineOffsets = new ArrayList<>();

  private int gravity = (isIcsOrLater() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;

  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    final TypedArray a = context
        .obtainStyledAttributes(attrs, StyleableAttrs.FlowLayout, defStyleAttr, 0);
    try {
      // Reads the styleable attribute at index 0, or -1 when it is absent; only positive values
      // are applied, so zero keeps the default gravity.
      int gravity = a.getInt(0, -1);
      if (gravity > 0) {
        setGravity(gravity);
      }
    } finally {
      a.recycle();
    }
  }

  @Override
  protected boolean checkLayoutParams(LayoutParams p) {
    // Rejecting other param types makes the framework convert them through
    // generateLayoutParams(LayoutParams), which keeps the FlowLayoutParams casts in onMeasure and
    // onLayout valid.
    return super.checkLayoutParams(p) && p instanceof FlowLayout.FlowLayoutParams;
  }

  @Override
  protected FlowLayout.FlowLayoutParams generateDefaultLayoutParams() {
    // Children added without params fill both dimensions.
    return new FlowLayout.FlowLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  public FlowLayout.FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
    return new FlowLayout.FlowLayoutParams(getContext(), attrs);
  }

  @Override
  protected FlowLayout.FlowLayoutParams generateLayoutParams(LayoutParams p) {
    // The new params keep gravity at -1, so a converted child gets no alignment inside its row.
    return new FlowLayout.FlowLayoutParams(p);
  }

  public int getGravity() {
    return gravity;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Rows are rebuilt from scratch on each pass, so entries from an earlier layout never leak
    // into this one.
    lines.clear();
    lineHeights.clear();
    lineOffsets.clear();
    // The wrap limit in this pass is the content width, view width minus horizontal padding.
    int parentRight = getWidth() - getPaddingLeft() - getPaddingRight();
    // Full view height with padding included; only the vertical gravity shift below uses it.
    int parentBottom = getHeight();
    int parentTop = getPaddingTop();
    int childTop = parentTop;

    int lineHeight = 0, lineWidth = 0;

    List<View> line = new ArrayList<>();
    float lineVisibleAlignmentPercent;
    // The mask drops the relative bit, so START counts as LEFT and END as RIGHT whatever the
    // layout direction; any other horizontal value falls to 0, which is left.
    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        lineVisibleAlignmentPercent = 0;
        break;
      case Gravity.RIGHT:
        lineVisibleAlignmentPercent = 1;
        break;
      case Gravity.CENTER_HORIZONTAL:
        lineVisibleAlignmentPercent = 0.5f;
        break;
      default:
        lineVisibleAlignmentPercent = 0;
    }
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }

      FlowLayout.FlowLayoutParams lp = (FlowLayout.FlowLayoutParams) child.getLayoutParams();
      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

      if ((lineWidth + childWidth) > parentRight) {
        lineHeights.add(lineHeight);
        lines.add(line);
        // E.g. content width 300, row width 200: right gravity gives (300-200)*1 = 100 plus left
        // padding, and centre gives 50 plus left padding.
        lineOffsets.add((int) ((parentRight - lineWidth) * lineVisibleAlignmentPercent) + getPaddingLeft());

        childTop += lineHeight;

        lineHeight = 0;
        lineWidth = 0;
        line = new ArrayList<>();
      }

      lineWidth += childWidth;
      lineHeight = Math.max(lineHeight, childHeight);

      line.add(child);
    }
    // The last row is never closed inside the loop, so it is stored here; with no visible children
    // this stores one empty row of height 0.
    lineHeights.add(lineHeight);
    lines.add(line);
    lineOffsets.add((int) ((parentRight - lineWidth) * lineVisibleAlignmentPercent) + getPaddingLeft());

    childTop += lineHeight; // the bottom most y of all children

    // Shift added to every child's top. E.g. height 500, top padding 10, rows totalling 200, so
    // childTop is 210: BOTTOM gives 290 and CENTER_VERTICAL gives 145. Bottom padding is not
    // subtracted, and the value goes negative when the rows are taller than the view.
    int verticalGravityAdjust;
    switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.TOP:
        verticalGravityAdjust = 0;
        break;
      case Gravity.BOTTOM:
        verticalGravityAdjust = parentBottom - childTop;
        break;
      case Gravity.CENTER_VERTICAL:
        verticalGravityAdjust = (parentBottom - childTop) / 2;
        break;
      default:
        verticalGravityAdjust = 0;
    }
    // Back to the top padding for the placement pass; the shift above is added per child instead.
    childTop = parentTop;
    int maxLines = lines.size();
    for (int i = 0; i < maxLines; i++) {
      lineHeight = lineHeights.get(i);
      List<View> children = lines.get(i);
      int childLeft = lineOffsets.get(i);
      final int n = children.size();
      for (int j = 0; j < n; j++) {
        View child = children.get(j);
        if (child.getVisibility() == GONE) {
          continue;
        }
        FlowLayout.FlowLayoutParams lp = (FlowLayout.FlowLayoutParams) child.getLayoutParams();
        // Children with MATCH_PARENT height are measured again to fill their row height minus
        // vertical margins, because row heights are only known after the first pass.
        if (lp.height == LayoutParams.MATCH_PARENT) {
          int width = lp.width;
          if (lp.width < 0) {
            // lineWidth still holds the width of the last line here
            width = lineWidth;
          }
          // A fixed width or MATCH_PARENT is measured EXACTLY; WRAP_CONTENT is measured AT_MOST
          // with the same size.
          int childWidthSpec = MeasureSpec.makeMeasureSpec(
              width,
              lp.width >= 0 || lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
          int childHeightSpec = MeasureSpec.makeMeasureSpec(lineHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
          child.measure(childWidthSpec, childHeightSpec);
        }

        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        int alignAdjust;
        // Child gravity is compared by equality, so only exactly CENTER_VERTICAL, CENTER or BOTTOM
        // move the child; combinations such as BOTTOM|RIGHT and the default -1 leave it at the row
        // top. E.g. row height 60, child 30, no margins: centre 15, bottom 30.
        if (Gravity.isVertical(lp.gravity)) {
          if (lp.gravity == Gravity.CENTER_VERTICAL || lp.gravity == Gravity.CENTER) {
            alignAdjust = (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
          } else if (lp.gravity == Gravity.BOTTOM) {
            alignAdjust = lineHeight - childHeight - lp.topMargin - lp.bottomMargin;
          } else {
            alignAdjust = 0;
          }
        } else {
          alignAdjust = 0;
        }
        child.layout(
            childLeft + lp.leftMargin,
            childTop + lp.topMargin + alignAdjust + verticalGravityAdjust,
            childLeft + childWidth + lp.leftMargin,
            childTop + childHeight + lp.topMargin + alignAdjust + verticalGravityAdjust);
        // Advances by the child's full width with margins, the same amount the first pass used to
        // build the row.
        childLeft += childWidth + lp.leftMargin + lp.rightMargin;
      }
      childTop += lineHeight;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The super call only sets a provisional size; setMeasuredDimension at the end replaces it.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final int parentRight = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
    final int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

    // maxChildHeight starts at the vertical padding and grows by each closed row's height; it is
    // also passed as the height already used when measuring a child.
    int maxChildWidth = 0, maxChildHeight = getPaddingTop() + getPaddingBottom(), lineWidth = 0, lineHeight = 0;
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      // The open row is added only when the last child is reached, even a GONE last child, so it
      // is counted exactly once; with no children the height is just the padding and the width is
      // 0.
      final boolean isLastChild = i == childCount - 1;
      if (child.getVisibility() == GONE) {
        if (isLastChild) {
          maxChildWidth = Math.max(maxChildWidth, lineWidth);
          maxChildHeight += lineHeight;
        }
        continue;
      }

      measureChildWithMargins(
          child,
          widthMeasureSpec,
          lineWidth,
          heightMeasureSpec,
          maxChildHeight);
      FlowLayout.FlowLayoutParams lp = (FlowLayout.FlowLayoutParams) child.getLayoutParams();
      int childWidthMeasureSpec, childWidthMeasureMode;
      int childHeightMeasureSpec, childHeightMeasureMode;
      // MATCH_PARENT takes the content width minus its own margins exactly, WRAP_CONTENT is capped
      // at the content width, and a fixed width is used as is. E.g. content 300 with margins 8 and
      // 8 gives 284 EXACTLY.
      if (lp.width == LayoutParams.MATCH_PARENT) {
        childWidthMeasureSpec = parentRight - (lp.leftMargin + lp.rightMargin);
        childWidthMeasureMode = MeasureSpec.EXACTLY;
      } else if (lp.width < 0) {
        childWidthMeasureSpec = parentRight;
        childWidthMeasureMode = MeasureSpec.AT_MOST;
      } else {
        childWidthMeasureSpec = lp.width;
        childWidthMeasureMode = MeasureSpec.EXACTLY;
      }
      // A fixed height is exact; otherwise the child is unbounded when the parent is UNSPECIFIED,
      // or capped at the parent's spec height.
      if (lp.height >= 0) {
        childHeightMeasureSpec = lp.height;
        childHeightMeasureMode = MeasureSpec.EXACTLY;
      } else if (parentHeightMode == MeasureSpec.UNSPECIFIED) {
        childHeightMeasureSpec = 0;
        childHeightMeasureMode = MeasureSpec.UNSPECIFIED;
      } else {
        childHeightMeasureSpec = parentHeight;
        childHeightMeasureMode = MeasureSpec.AT_MOST;
      }

      child.measure(
          MeasureSpec.makeMeasureSpec(childWidthMeasureSpec, childWidthMeasureMode),
          MeasureSpec.makeMeasureSpec(childHeightMeasureSpec, childHeightMeasureMode)
      );

      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      lineWidth += childWidth;
      // The row before this child is closed and this child opens the next one. E.g. content 300,
      // row 250, child 80: 330 > 300, so 250 is recorded and the new row is 80 wide.
      if (lineWidth > parentRight) {
        maxChildWidth = Math.max(maxChildWidth, lineWidth - childWidth);
        maxChildHeight += lineHeight;
        lineWidth = childWidth; // reset
        lineHeight = childHeight;
      } else {
        lineHeight = Math.max(lineHeight, childHeight);
      }
      if (isLastChild) {
        maxChildWidth = Math.max(maxChildWidth, lineWidth);
        maxChildHeight += lineHeight;
      }
    }

    final int extraWidth = getPaddingLeft() + getPaddingRight();
    maxChildWidth = extraWidth + maxChildWidth;
    // An EXACTLY width reports the spec size. Otherwise the widest line plus horizontal
    // padding is reported.
    int w = parentWidthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : maxChildWidth;
    // Any mode other than EXACTLY, AT_MOST included, reports the padding plus the summed row
    // heights.
    int h = parentHeightMode == MeasureSpec.EXACTLY ? parentHeight : maxChildHeight;
    setMeasuredDimension(w, h);
  }

  @TargetApi(14)
  public void setGravity(int gravity) {
    // An unchanged value skips the relayout. The check runs before the missing horizontal part
    // (START, or LEFT before API 14) and vertical part (TOP) are added, so passing BOTTOM stores
    // START|BOTTOM.
    if (this.gravity != gravity) {
      if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
        gravity |= isIcsOrLater() ? Gravity.START : Gravity.LEFT;
      }

      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
        gravity |= Gravity.TOP;
      }

      this.gravity = gravity;

      requestLayout();
    }
  }

  /**
   * Margins plus a per-child gravity that onLayout uses only for vertical alignment inside the
   * row; -1 means none.
   */
  public static class FlowLayoutParams extends MarginLayoutParams {
    public int gravity = -1;

    public FlowLayoutParams(int width, int height) {
      super(width, height);
    }

    public FlowLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.FlowLayout_Layout);
      try {
        // Index 0 of the child layout styleable, or -1 when the attribute is absent.
        gravity = a.getInt(0, -1);
      } finally {
        a.recycle();
      }
    }

    public FlowLayoutParams(LayoutParams layoutParams) {
      super(layoutParams);
    }
  }
}
