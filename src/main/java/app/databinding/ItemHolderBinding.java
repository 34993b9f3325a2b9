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

    public ItemHolderBinding(ViewGroup container, View contentView, View dividerView, View labelView, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.contentView = contentView;
        this.dividerView = dividerView;
        this.labelView = labelView;
    }

    /**
     * Every branch casts to LinearLayout, so this works only when container is one. The first
     * constructor accepts any ViewGroup and checks nothing.
     */
    public final LinearLayout getRoot() {
        int viewType = this.viewType;
        ViewGroup container = this.container;
        switch (viewType) {
            case 0:
                return (LinearLayout) container;
            case 2:
                return (LinearLayout) container;
            default:
                return (LinearLayout) container;
        }
    }

    /**
     * Fixes viewType at 3. Unlike the other constructor, dividerView comes before contentView
     * here.
     */
    public ItemHolderBinding(LinearLayout container, View dividerView, RecyclerView contentView, TextView labelView) {
        viewType = 3;
        this.container = container;
        this.dividerView = dividerView;
        this.contentView = contentView;
        this.labelView = labelView;
    }
}
