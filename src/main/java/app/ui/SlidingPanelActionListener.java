package app.ui;

public final class SlidingPanelActionListener implements t0.b_2.h_2 {
    public final FeedDetailFragment fragment;

    public SlidingPanelActionListener(final FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b() {
        // Does nothing while isFragmentReady is false.
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;

        // Resets the horizontal scale to 1.
        fragment.binding.scaledView.setScaleX(1);
    }
}
