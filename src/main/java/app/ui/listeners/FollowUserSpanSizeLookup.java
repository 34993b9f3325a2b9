/*
 * Tells the user grid how many columns each item takes: view type 0 takes 3 spans and every other
 * type takes 1, so a type 0 item fills a row when the grid has three columns.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;

public final class FollowUserSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FollowUserActivity activity;

    public FollowUserSpanSizeLookup(final FollowUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(final int position) {
        if (activity.userAdapter.getItemViewType(position) == 0) {
            return 3;
        } else {
            return 1;
        }
    }
}
