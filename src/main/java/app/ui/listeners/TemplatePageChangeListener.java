/*
 * Whenever the template pager selects a page, the fragment at the pager's current index is cast to
 * AssetListFragment2. Its RecyclerView then becomes the sliding panel's scrollable view, which
 * keeps the panel's drag handling tied to the visible list.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.ui.AssetListFragment2;

public final class TemplatePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TemplateEditActivity activity;

    public TemplatePageChangeListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        RecyclerView recyclerView = ((AssetListFragment2) activity.templatePagerAdapter.getFragment(activity.binding.templatePager.getCurrentItem())).getRecyclerView();
        activity.binding.slidingPanel.setScrollableView(recyclerView);
    }
}
