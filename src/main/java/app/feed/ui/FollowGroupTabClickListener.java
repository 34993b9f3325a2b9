/*
 * Handles a tap on a group tab in FollowUserActivity. It moves the adapter's selection highlight
 * to the tapped tab. It then finds the first row in the activity's follow list whose group equals
 * the tapped group and smooth-scrolls the activity's list toward it.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;

import java.util.ArrayList;

public final class FollowGroupTabClickListener implements android.view.View.OnClickListener {

    public final GroupListAdapter.GroupViewHolder holder;

    public FollowGroupTabClickListener(GroupListAdapter.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.position;
        GroupListAdapter adapter = this.holder.adapter;
        int prevSelection = adapter.selectedPosition;

        // Tapping the tab that is already selected does nothing, so there is no redraw or scroll.
        if (prevSelection == position)
            return;

        adapter.selectedPosition = position;
        // Both the old and the new position are redrawn so the highlight moves.
        adapter.notifyItemChanged(prevSelection);
        adapter.notifyItemChanged(adapter.selectedPosition);

        Group group = adapter.groups.get(position);

        FollowUserActivity activity = (FollowUserActivity) adapter.activity;

        // Stays 0 when no row matches, so the scroll then aims near the top.
        int position2 = 0;
        FollowUserAdapter followUserAdapter = activity.adapter;
        ArrayList<FollowUserAdapter.FollowListItem> items = followUserAdapter.items;
        int n2 = 0;
        while (n2 < items.size()) {
            FollowUserAdapter.FollowListItem followListItem = items.get(n2);
            Group group2 = followListItem.group;
            if (group2 != null && group2.equals(group)) {
                position2 = n2;
                break;
            }
            n2++;
        }

        // Scroll a few rows past the group's header when the list is long enough
        int position3 = position2 + 1;
        // E.g. a header at 5 in a 20-row list scrolls to 9; in a 7-row list 9 is out of range, so
        // 6 is used; in a 6-row list both are out, and the header index 5 stays.
        int position4 = position3 + 3;

        int size = items.size();
        if (position4 < size) {
            position2 = position4;
        } else if (position3 < size) {
            position2 = position3;
        }
        RecyclerView.LayoutManager layoutManager = activity.layoutManager;
        View recyclerView = activity.binding.recyclerView;
        Context context = recyclerView.getContext();

        androidx.recyclerview.widget.LinearSmoothScroller scroller = new androidx.recyclerview.widget.LinearSmoothScroller(context);

        scroller.setTargetPosition(position2);
        layoutManager.startSmoothScroll(scroller);
    }
}
