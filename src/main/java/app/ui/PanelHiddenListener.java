package app.ui;

import android.view.View;

public final class PanelHiddenListener implements t0.b_2.h_2 {
    public final FeedDetailFragment host;

    public PanelHiddenListener(FeedDetailFragment host) {
        this.host = host;
    }

    /**
     * On hide, the overlay is hidden and wasLoaded is cleared, but only while the fragment is
     * ready.
     */
    @Override
    public final void b() {
        FeedDetailFragment fragment = this.host;
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.binding.overlayView.setVisibility(View.INVISIBLE);
            fragment.wasLoaded = false;
        }
    }
}
