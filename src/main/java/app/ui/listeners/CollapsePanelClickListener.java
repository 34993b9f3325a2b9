/*
 * Expands the sliding panel for the calendar view. The click hides the right bar, shows the top
 * bar and expands the panel. It then makes the recycler of the calendar page now on screen the
 * panel's scrollable view, so drags inside that list scroll the list instead of moving the panel.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DecoMainBinding;
import app.feed.ui.MonthPagerAdapter;
import app.ui.EditCalendarFragment;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class CollapsePanelClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public CollapsePanelClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DecoMainBinding binding;
        EditActivity activity2 = this.activity;
        activity2.binding.rightBar.setVisibility(View.INVISIBLE);
        activity2.binding.topBar.setVisibility(View.VISIBLE);
        activity2.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        if ((binding = activity2.binding) != null) {
            MonthPagerAdapter calendarPagerAdapter = activity2.calendarPagerAdapter;
            if (calendarPagerAdapter != null) {
                // The pager's current index selects the matching fragment from the adapter's
                // fragments list, so the index and the list must stay in step.
                int currentItem = binding.mainPager.getCurrentItem();
                androidx.appcompat.widget.c0_2 fragmentContainerBinding = ((EditCalendarFragment) calendarPagerAdapter.fragments.get(currentItem)).binding;
                // When that fragment has no binding, the scrollable view is set to null; otherwise
                // the binding's b field is cast to RecyclerView and used.
                binding.slidingPanel.setScrollableView(fragmentContainerBinding == null ? null : (RecyclerView) fragmentContainerBinding.b);
            }
        }
    }
}
