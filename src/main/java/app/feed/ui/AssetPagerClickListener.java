/*
 * On click, moves one of EditActivity's two group pagers to the page of the group bound to this
 * row.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class AssetPagerClickListener implements View.OnClickListener {
    public final GroupAdapter.GroupViewHolder holder;

    public AssetPagerClickListener(GroupAdapter.GroupViewHolder groupViewHolder) {
        this.holder = groupViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position comes from looking up the holder's group in the adapter's list; -1 means
        // the group is no longer there, and the click does nothing.
        int indexOf = this.holder.adapter.groups.indexOf(this.holder.group);
        if (indexOf != -1) {
            GroupAdapter groupAdapter = this.holder.adapter;
            EditActivity editActivity = (EditActivity) groupAdapter.activity;
            // maxSelection picks the pager: 0 drives the first, 1 the second, and any other value
            // changes neither.
            int i = groupAdapter.maxSelection;
            if (i == 0) {
                editActivity.binding.firstGroupPager.setCurrentItem(indexOf);
            } else if (i == 1) {
                editActivity.binding.secondGroupPager.setCurrentItem(indexOf);
            } else {
                editActivity.getClass();
            }
        }
    }
}
