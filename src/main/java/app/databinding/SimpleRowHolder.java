package app.databinding;

import android.widget.LinearLayout;

/**
 * Keeps only the row's root layout, and no child view is looked up.
 */
public final class SimpleRowHolder {
    public final LinearLayout rootLayout;

    // The variant index is accepted but not kept.
    public SimpleRowHolder(LinearLayout rootLayout, int viewType) {
        this.rootLayout = rootLayout;
    }
}
