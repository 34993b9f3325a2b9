/*
 * End listener for a dynamic animation on the feed detail screen that chains the overlay reset-out
 * animation, provided the fragment is still ready.
 */
package app.ui;

public final class FeedAnimationListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {

    public final FeedDetailFragment fragment;

    public FeedAnimationListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // The canceled flag is not checked, so a cancelled animation also starts the reset.
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            fragment.overlayResetOutAnim.start();
        }
    }

}
