/*
 * On click, empties the DiscoverFragment's search field by clearing its Editable in place.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final DiscoverFragment fragment;

    public ClearSearchClickListener(final DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.searchEditText.getText().clear();
    }
}
