/*
 * Back button for the sticker search, working in two steps. While the search field has focus, a
 * tap clears its text and focus and restores the sticker list's scroll position. Otherwise the tap
 * hides the keyboard and closes the search.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.util.FragmentUtils;

public final class TemplateEditBackClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditBackClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.binding.searchInput.hasFocus()) {
            if (activity.binding.searchInput.getText().toString().length() > 0) {
                activity.binding.searchInput.getText().clear();
            }
            activity.binding.searchInput.clearFocus();
            TemplateEditActivity.restoreStickerScroll(activity);
        } else {
            FragmentUtils.hideKeyboard(activity);
            activity.hideStickerSearch();
        }
    }
}
