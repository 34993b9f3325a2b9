package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolderBinding {
    public final int viewType;
    public final ViewGroup container;
    public final View contentView;
    public final View dividerView;
    public final View labelView;

    /**
     * The same views under the names the colour pickers and the share sheet read: root is the
     * container, iconView and editBackgroundColor the content view, badgeView and
     * editBackgroundColorCheck the label view.
     */
    public final ViewGroup root;
    public final View iconView;
    public final View badgeView;
    public final View editBackgroundColor;
    public final View editBackgroundColorCheck;
    /**
     * And under the names the feed list page (fragment_feed_list) reads: recyclerView and
     * feedRecyclerView the content view (the grid), backButton the divider view, titleText the
     * label view.
     */
    public final View recyclerView;
    public final View feedRecyclerView;
    public final View backButton;
    public final View titleText;

    public ItemHolderBinding(ViewGroup container, View contentView, View dividerView, View labelView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.contentView = contentView;
        this.dividerView = dividerView;
        this.labelView = labelView;
        this.root = container;
        this.iconView = contentView;
        this.badgeView = labelView;
        this.editBackgroundColor = contentView;
        this.editBackgroundColorCheck = labelView;
        this.recyclerView = contentView;
        this.feedRecyclerView = contentView;
        this.backButton = dividerView;
        this.titleText = labelView;
    }

    /**
     * The container in every view type. The first constructor accepts any ViewGroup, so it is
     * returned as one.
     */
    public final ViewGroup getRoot() {
        int viewType = this.viewType;
        ViewGroup container = this.container;
        switch (viewType) {
            case 0:
                return container;
            case 2:
                return container;
            default:
                return container;
        }
    }

    /**
     * Fixes viewType at 3. Unlike the other constructor, dividerView comes before contentView
     * here.
     */
    public ItemHolderBinding(LinearLayout container, View dividerView, RecyclerView contentView, TextView labelView) {
        this(container, contentView, dividerView, labelView, 3);
    }
}
