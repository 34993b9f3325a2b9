/*
 * Keeps the related-assets pager in EditActivity in step with the sliding panel and the brand
 * tabs. When a page is selected, its fragment's list becomes the panel's scrollable view, but only
 * if the panel is expanded and the related layout is visible. The brand adapter then highlights
 * the same index.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import bindings.EditColorItemBinding;
import app.ui.AssetListFragment;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class EditPagerListener extends ViewPager2.OnPageChangeCallback {
    public final EditActivity activity;

    public EditPagerListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        EditActivity activity = this.activity;
        // The fragment list is indexed by page position, so it must hold one AssetListFragment per
        // page.
        AssetListFragment fragment = (AssetListFragment) activity.relatedPagerAdapter.fragments.get(position);
        EditColorItemBinding b = fragment.binding;
        RecyclerView recyclerView = null;
        if (b != null) {
            RecyclerView recyclerView2 = (RecyclerView) b.recyclerView;
            recyclerView = recyclerView2;
        }
        // 0 is View.VISIBLE. A null list is passed when the fragment's binding is not set yet.
        if (activity.binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED && activity.binding.relatedLayout.getVisibility() == 0) {
            activity.binding.slidingPanel.setScrollableView(recyclerView);
        }
        activity.relatedBrandAdapter.selectedIndex = position;
        activity.relatedBrandAdapter.notifyDataSetChanged();
    }
}
