package app.feed.ui;

import android.view.View;

import app.ui.AssetListFragment2;

/**
 * A month (calendar group) or user chip of a sticker page: selects it, redraws the chips and loads
 * that month's or user's stickers.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final CalendarGroupAdapter.CalendarViewHolder holder;

    public CalendarClickListener(CalendarGroupAdapter.CalendarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CalendarGroupAdapter adapter = holder.adapter();
        if (adapter.selectedIndex == holder.position) {
            return;
        }
        adapter.selectedIndex = holder.position;
        adapter.notifyDataSetChanged();
        if (adapter.fragment instanceof AssetListFragment2) {
            ((AssetListFragment2) adapter.fragment).loadAssets();
        }
    }
}
