/*
 * Click handler that moves a DiscoverFragment's view pager to page 0; it does nothing while the
 * fragment's binding or discoverAdapter is still null.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

/**
 * Switches the discover pager to its first page.
 */
public final class DiscoverTabClickListener implements View.OnClickListener {
    public final DiscoverFragment fragment;

    public DiscoverTabClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DiscoverFragment f = fragment;
        if (f.binding != null && f.discoverAdapter != null) {
            f.binding.viewPager.setCurrentItem(0);
        }
    }
}
