/*
 * Switches the discover screen into or out of search mode as the search input gains or loses
 * focus.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverFocusListener implements View.OnFocusChangeListener {

    public final DiscoverFragment fragment;

    public DiscoverFocusListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        DiscoverFragment fragment = this.fragment;
        // Search ends only when focus is lost with empty input; losing focus while text is typed
        // still calls enterSearch.
        if (!hasFocus && fragment.binding.searchInput.getText().length() <= 0) {
            fragment.exitSearch();
        } else {
            int defaultValue = DiscoverFragment.default_value;
            fragment.enterSearch();
        }
    }
}
