package com.torvovio.line.android.contents;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around the cells of a grid: each cell gets half the spacing on every side, so two
 * neighbours are one spacing apart. With includeEdge the list's outer edges get half a spacing
 * more, as padding.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
        if (includeEdge && parent.getPaddingLeft() != half) {
            parent.setPadding(half, half, half, half);
            parent.setClipToPadding(false);
        }
    }
}
