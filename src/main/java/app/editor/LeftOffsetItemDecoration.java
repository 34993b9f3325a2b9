/*
 * Adds a left gap of offset pixels before every item except the one at adapter position 0, so
 * items are separated without a gap before the first; a view with no holder gets position -1 and
 * so also gets the offset.
 */
package app.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeftOffsetItemDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public LeftOffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAdapterPosition() : -1;

        if (position != 0) {
            outRect.left = offset;
        }
    }
}
