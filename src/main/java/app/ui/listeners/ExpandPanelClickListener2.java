/*
 * Expands the sliding panel for the sticker browser. The click shows the right bar, hides the top
 * bar and expands the panel. It then picks the list the panel should let scroll: the search
 * suggestions while the search input has focus, and otherwise the recycler of the sticker group
 * page now shown.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DecoMainBinding;
import app.feed.ui.GroupPagerAdapter2;
import app.ui.AssetListFragment;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ExpandPanelClickListener2 implements View.OnClickListener {

    public final EditActivity activity;

    public ExpandPanelClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DecoMainBinding binding;
        EditActivity activity2 = this.activity;
        activity2.binding.rightBar.setVisibility(View.VISIBLE);
        activity2.binding.topBar.setVisibility(View.INVISIBLE);
        activity2.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Focus on the search input means the suggestions are on screen, so their recycler has to
        // receive the scroll gestures instead of the page list.
        if (activity2.binding.searchInput.hasFocus()) {
            if ((binding = activity2.binding) != null) {
                binding.slidingPanel.setScrollableView(binding.suggestionRecycler);
            }
        } else {
            DecoMainBinding binding2 = activity2.binding;
            if (binding2 != null) {
                GroupPagerAdapter2 stickerPagerAdapter = activity2.stickerPagerAdapter;
                if (stickerPagerAdapter != null) {
                    // The story pager's current index selects the fragment in the adapter's list;
                    // this needs stickerPagerAdapter, which GroupListCallback sets once groups
                    // have loaded.
                    int currentItem = binding2.storyPager.getCurrentItem();
                    bindings.EditColorItemBinding fragmentContainerBinding = ((AssetListFragment) stickerPagerAdapter.fragments.get(currentItem)).binding;
                    // A fragment without a binding yields a null scrollable view.
                    binding2.slidingPanel.setScrollableView(fragmentContainerBinding == null ? null : (RecyclerView) fragmentContainerBinding.recyclerView);
                }
            }
        }
    }
}
