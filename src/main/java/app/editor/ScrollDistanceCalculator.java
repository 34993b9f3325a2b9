/*
 * Reports a scroll position to the sliding-up panel library for the NestedScrollView or
 * RecyclerView held in the field view; the scrollableView argument is not read. When
 * isTemplateImage is true, it returns how far the view has scrolled from the top. Otherwise it
 * returns how far is left to the bottom. Any other view type gives 0.
 */
package app.editor;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.ScrollableViewHelper;


public final class ScrollDistanceCalculator extends ScrollableViewHelper {
    public final View view;

    public ScrollDistanceCalculator(View view) {
        this.view = view;
    }

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isTemplateImage) {
        if (this.view instanceof androidx.core.widget.NestedScrollView) {
            if (isTemplateImage) return ((androidx.core.widget.NestedScrollView) this.view).getScrollY();
            else {
                View childView = ((androidx.core.widget.NestedScrollView) this.view).getChildAt(0);
                int dh = childView.getBottom();
                int scrollV = ((androidx.core.widget.NestedScrollView) this.view).getHeight();
                int scrollViewY = ((androidx.core.widget.NestedScrollView) this.view).getScrollY();
                // The distance left is the first child's bottom minus the visible bottom edge. For
                // example, a child bottom of 2000, a height of 800 and a scrollY of 1200 give 0,
                // meaning the view is fully scrolled.
                return dh - (scrollV + scrollViewY);
            }
        } else if (this.view instanceof RecyclerView) {
            if (isTemplateImage) return ((RecyclerView) this.view).getScrollY();
            else {
                // Uses the bottom of the first attached child, with the same formula as the
                // NestedScrollView case.
                View childView = ((RecyclerView) this.view).getChildAt(0);
                int dh = childView.getBottom();
                int scrollV = ((RecyclerView) this.view).getHeight();
                int scrollViewY = ((RecyclerView) this.view).getScrollY();
                return dh - (scrollV + scrollViewY);
            }
        } else return 0;
    }
}
