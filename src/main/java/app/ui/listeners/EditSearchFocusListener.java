/*
 * Switches the edit screen between search mode and browse mode as the search field gains or loses
 * focus. Gaining focus hides both side bars, shows the clear button and the hint, narrows the
 * search frame, and gives the sliding panel the suggestion list to scroll. Losing focus shows
 * whichever bar matches currentGroup, widens the frame back to the screen width, and gives the
 * panel the list of the visible sticker page.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.ui.AssetListFragment;
import bindings.EditColorItemBinding;
import app.util.FragmentUtils;

public final class EditSearchFocusListener implements View.OnFocusChangeListener {
    public final EditActivity activity;

    public EditSearchFocusListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.binding.leftBar.setVisibility(View.INVISIBLE);
            activity.binding.storyBar.setVisibility(View.INVISIBLE);
            activity.binding.searchClearFrame.setVisibility(View.VISIBLE);
            activity.binding.slidingPanel.setScrollableView(activity.binding.suggestionRecycler);
            // Leave room for the cancel button next to the search field
            int searchFrameWidth = FragmentUtils.getScreenWidth() - activity.getResources().getDimensionPixelSize(R.dimen.edit_sticker_search_cancel_button_width);
            FragmentUtils.setViewWidth(activity.binding.searchFrame, searchFrameWidth);
            activity.binding.searchHint.setVisibility(View.VISIBLE);
            return;
        }

        if (activity.currentGroup != null) {
            activity.binding.leftBar.setVisibility(View.INVISIBLE);
            activity.binding.storyBar.setVisibility(View.VISIBLE);
        } else {
            activity.binding.leftBar.setVisibility(View.VISIBLE);
            activity.binding.storyBar.setVisibility(View.INVISIBLE);
        }

        activity.binding.searchClearFrame.setVisibility(View.INVISIBLE);
        if (activity.binding != null && activity.stickerPagerAdapter != null) {
            // Let the sliding panel scroll the list of the visible sticker page
            int currentItem = activity.binding.stickerPager.getCurrentItem();
            // The fragment at the pager's current index is cast to AssetListFragment. Its binding
            // can be null, and then the panel gets a null scrollable view.
            EditColorItemBinding listBinding = ((AssetListFragment) activity.stickerPagerAdapter.fragments.get(currentItem)).binding;
            RecyclerView recyclerView = listBinding == null ? null : (RecyclerView) listBinding.recyclerView;
            activity.binding.slidingPanel.setScrollableView(recyclerView);
        }

        // The full screen width undoes the narrowing done when focus was gained.
        int searchFrameWidth = FragmentUtils.getScreenWidth();
        FragmentUtils.setViewWidth(activity.binding.searchFrame, searchFrameWidth);
        activity.binding.searchHint.setVisibility(View.INVISIBLE);
    }
}
