/*
 * Keeps the follow-user screen's header and its group strip in step with the scrolling user list.
 * Each scroll adds dy to an offset held on the activity and slides the upper layout up by that
 * much, up to a limit. It then works out which group the list has reached, and selects and scrolls
 * to that group in the brand adapter.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;

import app.feed.ui.GroupListAdapter;
import app.feed.ui.FollowUserAdapter;

public final class FollowUserScrollListener extends RecyclerView.OnScrollListener {
    public final FollowUserActivity activity;

    public FollowUserScrollListener(final FollowUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int state) {

    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // The offset is the running sum of every dy reported, stored back on the activity so it
        // carries over between calls.
        final int scrollOffset = activity.scrollOffset + dy;
        activity.scrollOffset = scrollOffset;
        // This is how far the header may slide: its full height less the strip height, so the
        // strip stays on screen. E.g. 300 px and 100 px give a limit of 200, an offset of 50 gives
        // a top margin of -50, and an offset of 250 gives -200.
        final int maxOffset = activity.getResources().getDimensionPixelSize(R.dimen.follow_user_upper_layout_height)
                - activity.getResources().getDimensionPixelSize(R.dimen.follow_user_brand_recycler_height);
        // slide the upper layout up with the list, but never further than its collapsible part
        final int topMargin = scrollOffset >= maxOffset ? -maxOffset : -scrollOffset;
        // New params are built on each call; the height always stays the full header height, and
        // only the top margin changes.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                activity.getResources().getDimensionPixelSize(R.dimen.follow_user_upper_layout_height));
        params.topMargin = topMargin;
        activity.binding.upperLayout.setLayoutParams(params);

        final GroupListAdapter brandAdapter = activity.brandAdapter;
        final FollowUserAdapter userAdapter = activity.userAdapter;
        final GridLayoutManager manager = activity.layoutManager;
        // This is the position of the first fully visible item, or -1 when no such view is found;
        // -1 lies before every item index in the search below.
        final View firstVisible = manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition());
        final int firstPosition = firstVisible == null ? -1 : manager.getPosition(firstVisible);

        // the selected group is the one before the first group that has an item below the first visible position
        Group group = null;
        search:
        for (int groupIndex = 0; groupIndex < userAdapter.groups.size(); groupIndex++) {
            final Group current = userAdapter.groups.get(groupIndex);
            for (int itemIndex = 0; itemIndex < userAdapter.items.size(); itemIndex++) {
                // Every item is cast to FollowListItem, so the adapter's items list must hold only
                // that type.
                final Group itemGroup = ((FollowUserAdapter.FollowListItem) userAdapter.items.get(itemIndex)).group;
                if (itemGroup != null && itemGroup.equals(current) && firstPosition < itemIndex) {
                    // At groupIndex 0 the first group itself is chosen; e.g. with firstPosition
                    // -1, the first group's first item matches at once.
                    group = groupIndex > 0 ? userAdapter.groups.get(groupIndex - 1) : userAdapter.groups.get(0);
                    break search;
                }
            }
        }

        // If no group matched, group stays null and indexOf gives -1 unless the list holds null.
        // The scroll below clamps that to 0, while selectedPosition keeps -1.
        brandAdapter.selectedPosition = brandAdapter.groups.indexOf(group);
        // A full rebind lets the strip redraw both its old and its new selection.
        brandAdapter.notifyDataSetChanged();
        brandAdapter.layoutManager.scrollToPosition(Math.max(brandAdapter.selectedPosition, 0));
    }
}
