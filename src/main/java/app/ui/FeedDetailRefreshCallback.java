package app.ui;

import t0.b_2;

public final class FeedDetailRefreshCallback implements b_2.h_2 {
    public final FeedDetailFragment fragment;

    public FeedDetailRefreshCallback(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        // Does nothing unless the fragment passes isFragmentReady.
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.likeIconAlphaAnim.f();
        }
    }
}
