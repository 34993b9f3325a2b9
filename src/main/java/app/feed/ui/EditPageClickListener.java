/*
 * Click handler for a month cell in the calendar editor. It moves EditActivity's view pager to
 * that holder's selectedMonth.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class EditPageClickListener implements View.OnClickListener {
    public final EditCalendarMonthAdapter.MonthViewHolder holder;

    public EditPageClickListener(EditCalendarMonthAdapter.MonthViewHolder monthViewHolder) {
        this.holder = monthViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditCalendarMonthAdapter.MonthViewHolder monthViewHolder = this.holder;
        EditActivity editActivity = (EditActivity) monthViewHolder.adapter.activity;
        int selectedMonth = monthViewHolder.selectedMonth;
        // The pager is changed only while isAlive reports true, so a click after the activity has
        // gone does nothing.
        if (editActivity.isAlive()) {
            editActivity.binding.viewPager.setCurrentItem(selectedMonth);
        }
    }
}
