/*
 * Fades the detail fragment's fadeView as a dynamic animation runs. Each animated value becomes an
 * alpha, which is applied only while FeedDetailFragment.isFragmentReady reports the fragment
 * ready.
 */
package app.ui;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class AlphaTransitionListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationUpdateListener {
    public final FeedDetailFragment fragment;

    public AlphaTransitionListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public final void onAnimationUpdate(androidx.dynamicanimation.animation.DynamicAnimation animation, float f, float velocity) {
        float f2;
        // Values at or below 0.05 give 0 and values at or above 0.3 give 1. Between them the value
        // is scaled linearly, and the ramp meets both ends, so alpha never jumps.
        if (f >= 0.3f || f <= 0.05f) {
            if (f <= 0.05f) {
                f2 = 0.0f;
            } else {
                f2 = 1.0f;
            }
        } else {
            // Example: f = 0.175 gives (0.175 − 0.05) × 4 = 0.5, and f = 0.3 would give exactly 1.
            f2 = (f - 0.05f) * 4.0f;
        }
        if (FeedDetailFragment.isFragmentReady(this.fragment)) {
            this.fragment.binding.fadeView.setAlpha(f2);
        }
    }
}
