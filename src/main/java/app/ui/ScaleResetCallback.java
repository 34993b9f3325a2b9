/*
 * Animation-end listener that resets the stats icon's vertical scale to 1.0 when the fragment
 * passes isFragmentReady, whether the animation finished or was cancelled; the horizontal scale is
 * left alone.
 */
package app.ui;

/**
 * Restores the scale of the detail view once the animation has ended.
 */
public final class ScaleResetCallback implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment host;

    public ScaleResetCallback(FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        FeedDetailFragment fragment = host;
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;
        fragment.binding.statsIcon.setScaleY(1.0f);
    }
}
