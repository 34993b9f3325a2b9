package app.editor;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.DefaultScrollableViewHelper;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ScrollDistanceCalculator extends DefaultScrollableViewHelper {
    public final View view;

    @Override
    public int calculateRemainingScroll(View scrollableView, boolean isTemplateImage) {
        if (this.view instanceof androidx.core.widget.NestedScrollView) {
            if (isTemplateImage) return ((androidx.core.widget.NestedScrollView) this.view).getScrollY();
            else {
                View childView = ((androidx.core.widget.NestedScrollView) this.view).getChildAt(0);
                int dh = childView.getBottom();
                int scrollV = ((androidx.core.widget.NestedScrollView) this.view).getHeight();
                int scrollViewY = ((androidx.core.widget.NestedScrollView) this.view).getScrollY();
                return dh - (scrollV + scrollViewY);
            }
        } else if (this.view instanceof RecyclerView) {
            if (isTemplateImage) return ((RecyclerView) this.view).getScrollY();
            else {
                View childView = ((RecyclerView) this.view).getChildAt(0);
                int dh = childView.getBottom();
                int scrollV = ((RecyclerView) this.view).getHeight();
                int scrollViewY = ((RecyclerView) this.view).getScrollY();
                return dh - (scrollV + scrollViewY);
            }
        } else return 0;
    }
}
