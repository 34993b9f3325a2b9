/*
 * Switches TemplateEditActivity between its sticker search view and its template view as the
 * search field gains or loses focus. Gaining focus shows the sticker frame, makes the sticker list
 * the panel's scrollable view, expands the panel and sets the send label to the cancel string.
 * Losing focus restores the template scroll and sets the label to the done string.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final TemplateEditActivity activity;

    public SearchFocusChangeListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        TemplateEditActivity activity = this.activity;
        if (hasFocus) {
            // filterLayout and textLabel are made INVISIBLE rather than GONE, so they keep their
            // space in the layout.
            activity.binding.filterLayout.setVisibility(View.INVISIBLE);
            activity.binding.stickerFrame.setVisibility(View.VISIBLE);
            activity.binding.textLabel.setVisibility(View.INVISIBLE);
            activity.binding.slidingPanel.setScrollableView(activity.binding.stickerList);
            if (activity.binding != null) {
                activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
            activity.binding.sendLabel.setText(activity.getString(R.string.cancel));
        } else {
            TemplateEditActivity.restoreTemplateScroll(activity);
            activity.binding.sendLabel.setText(activity.getString(R.string.done));
        }
    }
}
