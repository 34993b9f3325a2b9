package app.ui;

/**
 * Restores the scale of the detail view once the animation has ended.
 */
public final class ScaleResetCallback implements t0.b_2.h_2 {
    public final FeedDetailFragment host;

    public ScaleResetCallback(FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void b() {
        FeedDetailFragment fragment = host;
        // Nothing is reset unless isFragmentReady passes. Only the Y scale is restored.
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;
        fragment.binding.scaledView.setScaleY(1.0f);
    }
}
