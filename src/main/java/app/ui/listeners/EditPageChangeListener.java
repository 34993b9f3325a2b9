/*
 * Keeps EditActivity in step with its sticker pager. When a page is selected, the sliding section
 * layout is pointed at that page's list, and the same index is marked as selected in
 * stickerBrandAdapter. Scroll state and offset events are ignored.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.feed.ui.GroupAdapter;
import app.ui.AssetListFragment;
import bindings.EditColorItemBinding;

public final class EditPageChangeListener
  extends ViewPager2.OnPageChangeCallback
{
  public final EditActivity activity;
  
  public EditPageChangeListener(EditActivity paramEditActivity)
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
    // Expects every fragment in stickerPagerAdapter to be an AssetListFragment, and the cast fails
    // otherwise. A null binding leads to a null scrollable view below.
    EditColorItemBinding localEditColorItemBinding = ((AssetListFragment)activity.stickerPagerAdapter.fragments.get(paramInt)).binding;
    RecyclerView recyclerView;
    if (localEditColorItemBinding == null) {
      recyclerView = null;
    } else {
      recyclerView = (RecyclerView)localEditColorItemBinding.recyclerView;
    }
    // Let the sliding panel scroll the list of the selected page
    activity.binding.sectionLayoutC.setScrollableView(recyclerView);
    GroupAdapter owner = activity.stickerBrandAdapter;
    // Pages and brand entries share one numbering: selecting page 2 marks brand entry 2 and
    // redraws the adapter.
    owner.selectedIndex = paramInt;
    owner.refresh();
  }
}
