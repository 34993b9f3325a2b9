/*
 * Click handler that moves DiscoverFragment's view pager to page index 1.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverTabClickListener2 implements View.OnClickListener {

    public final DiscoverFragment fragment;

    public DiscoverTabClickListener2 (DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both the binding and the adapter must be set; until then the click does nothing.
        if (fragment.binding != null && fragment.discoverAdapter != null) {
            fragment.binding.viewPager.setCurrentItem(1);
        }
    }
}
