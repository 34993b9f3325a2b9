/*
 * Maps the panel animation's value to the detail fragment's overlay alpha on each animation
 * update.
 */
package app.ui;

public final class PanelSlideListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationUpdateListener {

    public final FeedDetailFragment host;

    public PanelSlideListener(FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(androidx.dynamicanimation.animation.DynamicAnimation animation, float offset, float velocity) {
        // The overlay fades in between 5% and 30% of the offset.
        float alpha;
        if (offset < 0.3F && offset > 0.05F) {
            // Example: offset 0.175 gives (0.175 - 0.05) * 4 = 0.5; the factor 4 makes alpha reach
            // 1.0 exactly at 0.3.
            alpha = (offset - 0.05F) * 4;
        } else if (offset <= 0.05F) {
            alpha = 0.0F;
        } else {
            alpha = 1.0F;
        }

        FeedDetailFragment fragment = this.host;
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.binding.overlayView.setAlpha(alpha);
        }
    }
}
