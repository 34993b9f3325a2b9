/*
 * Starts FeedDetailFragment's overlayResetInAnim once the animation it is registered on ends,
 * whether or not it was canceled, provided isFragmentReady reports the fragment as ready.
 * Otherwise it does nothing.
 */
package app.ui;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class FeedDetailStatusCallback implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment fragment;

    public FeedDetailStatusCallback(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.overlayResetInAnim.start();
        }
    }
}
