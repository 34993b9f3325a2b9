/*
 * Holds two frame layouts, a linear container and a header image as final fields. The constructor
 * receives ten views, the root among them, but stores only those four.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutViews {
    public final FrameLayout mFrameTop;
    public final LinearLayout mContainer;
    public final FrameLayout mFrameBottom;
    public final ImageView mHeaderImage;

    public ListLayoutViews(FrameLayout root, RecyclerView recyclerView, View view, TextView titleView, TextView subtitleView, ImageView imageView, FrameLayout frameTop, LinearLayout container, FrameLayout frameBottom, ImageView headerImage) {
        this.mFrameTop = frameTop;
        this.mContainer = container;
        this.mFrameBottom = frameBottom;
        this.mHeaderImage = headerImage;
    }
}
