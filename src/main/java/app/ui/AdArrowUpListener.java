package app.ui;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * End of the share button's spring that squeezes its height to 0.95 when the share icon is swapped:
 * springs it back to full size, which ends the pulse.
 */
public final class AdArrowUpListener implements DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment fragment;

    public AdArrowUpListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        if (!canceled && value < 1f && FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.adArrowUpAnim.animateToFinalPosition(1f);
        }
    }
}
