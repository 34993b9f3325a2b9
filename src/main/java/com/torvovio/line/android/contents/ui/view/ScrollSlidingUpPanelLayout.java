/*
 * Sliding-up panel that picks its scroll helper by view type: a NestedScrollView gets a
 * ScrollDistanceCalculator wrapping it, and any other view gets the library's default
 * ScrollableViewHelper.
 */
package com.torvovio.line.android.contents.ui.view;

import app.editor.ScrollDistanceCalculator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.sothree.slidinguppanel.ScrollableViewHelper;

public class ScrollSlidingUpPanelLayout extends SlidingUpPanelLayout {
    public ScrollSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollableView(View view) {
        if(view instanceof NestedScrollView){
            setScrollableViewHelper(new ScrollDistanceCalculator(view));
        }else {
            setScrollableViewHelper(new ScrollableViewHelper());
        }
        // On every call the helper is replaced before the view is handed to the base class.
        super.setScrollableView(view);
    }
}
