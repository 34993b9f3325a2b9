package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.feed.ui.StickerGroupOwner;
import app.ui.AssetListFragment;
import binding.EditColorItemBinding;

/**
 * Keeps the sliding panel and the brand tabs in step with the sticker page the pager selects.
 */
public final class EditPageChangeListener
  extends ViewPager2.e
{
  public final EditActivity activity;
  
  public EditPageChangeListener(EditActivity paramEditActivity)
  {
    this.activity = paramEditActivity;
  }
  
  @Override
  public final void a(int paramInt) {}
  
  @Override
  public final void b(float paramFloat, int paramInt1, int paramInt2) {}
  
  @Override
  public final void c(int paramInt)
  {
    EditActivity activity = this.activity;
    // The fragment list index must match the pager position.
    EditColorItemBinding localEditColorItemBinding = ((AssetListFragment)activity.stickerPagerAdapter.fragments.get(paramInt)).binding;
    RecyclerView recyclerView;
    // A page whose view is not built yet has no binding, and the panel then gets null as its
    // scrollable view.
    if (localEditColorItemBinding == null) {
      recyclerView = null;
    } else {
      recyclerView = (RecyclerView)localEditColorItemBinding.recyclerView;
    }
    // Let the sliding panel scroll the list of the selected page
    activity.binding.sectionLayoutC.setScrollableView(recyclerView);
    // The brand tab highlight follows the page index, then is redrawn.
    StickerGroupOwner owner = activity.stickerBrandAdapter;
    owner.selectedIndex = paramInt;
    owner.refresh();
  }
}
