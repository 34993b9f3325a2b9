/*
 * Keeps the sliding panel's scroll target in sync with the sticker pager. Whenever a page is
 * selected, the RecyclerView of that page's fragment becomes the panel's scrollable view.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.ui.AssetListFragment2;

public final class StickerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TemplateEditActivity activity;

    public StickerPageChangeListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        if (activity.stickerPagerAdapter == null) {
            return;
        }

        // The index is read from the pager rather than from the position argument, and the
        // fragment is cast to AssetListFragment2.
        RecyclerView recyclerView = ((AssetListFragment2) activity.stickerPagerAdapter.getFragment(activity.binding.stickerPager.getCurrentItem())).getRecyclerView();
        activity.binding.slidingPanel.setScrollableView(recyclerView);
    }
}
