/*
 * When the dynamic animation ends, whether canceled or not, resets the stats icon's horizontal
 * scale to 1 if FeedDetailFragment is still ready.
 */
package app.ui;

public final class SlidingPanelActionListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment fragment;

    public SlidingPanelActionListener(final FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;

        fragment.binding.statsIcon.setScaleX(1);
    }
}
