package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

/**
 * A tap on the home top bar: scrolls the feed of the current page back to its first item.
 */
public final class HomeRetryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.binding != null) {
            fragment.scrollCurrentFeedToTop();
        }
    }
}
