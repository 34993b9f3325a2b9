package app.ui;

public final class FeedAnimationListener implements t0.b_2.h_2 {

    public final FeedDetailFragment fragment;

    public FeedAnimationListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        // Starts the reset-out animation only while the fragment is ready.
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.overlayResetOutAnim.f();
        }
    }

}
