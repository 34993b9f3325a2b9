/*
 * Syncs EditActivity with its calendar pager. Selecting page n stores n as currentMonth, refreshes
 * stickerSearchAdapter and scrolls the filterIcon list to position n. Only when the section panel
 * is expanded and filterList is visible does the page's list become the panel's scrollable view.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.EditCalendarFragment;

public final class EditPageSelectedListener
  extends ViewPager2.OnPageChangeCallback
{
  public final EditActivity activity;
  
  public EditPageSelectedListener(EditActivity paramEditActivity)
  {
    this.activity = paramEditActivity;
  }
  
  @Override
  public final void onPageScrollStateChanged(int paramInt) {}
  
  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  @Override
  public final void onPageSelected(int paramInt)
  {
    EditActivity activity = this.activity;
    // Index of the selected page, stored before the adapter refresh below; for example, swiping to
    // the fourth page stores 3.
    activity.currentMonth = paramInt;
    activity.stickerSearchAdapter.refresh();
    activity.binding.filterIcon.smoothScrollToPosition(paramInt);
    // Expects each calendar pager fragment to be an EditCalendarFragment; a null binding yields a
    // null list.
    androidx.appcompat.widget.c0_2 fragmentBinding = ((EditCalendarFragment)activity.calendarPagerAdapter.fragments.get(paramInt)).binding;
    RecyclerView recyclerView;
    if (fragmentBinding == null) {
      recyclerView = null;
    } else {
      recyclerView = (RecyclerView)fragmentBinding.b;
    }
    // Only hand the list to the panel while it is expanded and the list is shown
    boolean bool;
    // 0 is View.VISIBLE. If the panel is not expanded or the list is hidden, the panel keeps
    // whatever scrollable view it had.
    if ((activity.binding.sectionLayoutC.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) && (activity.binding.filterList.getVisibility() == 0)) {
      bool = true;
    } else {
      bool = false;
    }
    if (bool) {
      activity.binding.sectionLayoutC.setScrollableView(recyclerView);
    }
  }
}
