/*
 * When the panel's dynamic animation ends, hides the detail fragment's overlay and clears its
 * wasLoaded flag, as long as the fragment is ready.
 */
package app.ui;

import android.view.View;

public final class PanelHiddenListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment host;

    public PanelHiddenListener(FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        FeedDetailFragment fragment = this.host;
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            // This runs whether the animation finished or was canceled; INVISIBLE keeps the
            // overlay's layout space.
            fragment.binding.overlayView.setVisibility(View.INVISIBLE);
            fragment.wasLoaded = false;
        }
    }
}
