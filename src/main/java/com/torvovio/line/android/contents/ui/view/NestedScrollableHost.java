/*
 * Lets a scrollable child inside a ViewPager2 page keep drags along the pager's axis for as long
 * as it can still scroll that way. On ACTION_DOWN it records the start point and stops ancestors
 * from intercepting. On a later move past the touch slop, it hands the gesture back to the parent
 * when the drag runs across the pager's axis or the child cannot move that way. While
 * parentViewPager is null no request is made, and the view itself never intercepts beyond what
 * FrameLayout decides.
 */
package com.torvovio.line.android.contents.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {

    public ViewPager2 parentViewPager;

    public View childView;

    public int touchSlop = 0;
    public float downX = 0f;
    public float downY = 0f;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // childView is set here if children exist when the constructor runs, otherwise on the first
        // decisive move that needs it. While it is null, every decisive move is handed back to the pager.
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();

                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;

                boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                // Halving the delta along the pager axis biases ambiguous drags toward the cross
                // axis: in a horizontal pager with dx 30, dy 20 and slop 16, scaledDx is 15 and
                // scaledDy 20, so the gesture counts as vertical and goes back to the parent.
                float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
                float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Negated because content scrolls opposite to the finger: a rightward drag
                        // (dx > 0) asks whether the child can scroll toward its start, direction
                        // -1.
                        int direction = isVpHorizontal ? (int) Math.signum(-dx) : (int) Math.signum(-dy);
                        if (childView == null && getChildCount() > 0) {
                            childView = getChildAt(0);
                        }
                        if (childView != null) {
                            // 0 and 1 are ViewPager2's horizontal and vertical orientation values.
                            if (orientation == 0) {
                                if (childView.canScrollHorizontally(direction)) {
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                } else {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            } else if (orientation == 1){
                                if (childView.canScrollVertically(direction)) {
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                } else {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setParentViewPager(ViewPager2 parentViewPager) {
        this.parentViewPager = parentViewPager;
    }
}
