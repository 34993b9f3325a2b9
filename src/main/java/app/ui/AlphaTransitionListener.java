package app.ui;

import t0.b_2;

public final class AlphaTransitionListener implements b_2.i_2 {
    public final FeedDetailFragment fragment;

    public AlphaTransitionListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    /**
     * Maps f to alpha: 0 at or below 0.05, 1 at or above 0.3, and linear in between. For example,
     * f = 0.175 gives 0.5.
     */
    @Override
    public final void a(float f) {
        float f2;
        if (f >= 0.3f || f <= 0.05f) {
            if (f <= 0.05f) {
                f2 = 0.0f;
            } else {
                f2 = 1.0f;
            }
        } else {
            f2 = (f - 0.05f) * 4.0f;
        }
        // Alpha is computed regardless; it is applied only while the fragment is ready.
        if (FeedDetailFragment.isFragmentReady(this.fragment)) {
            this.fragment.binding.fadeView.setAlpha(f2);
        }
    }
}
