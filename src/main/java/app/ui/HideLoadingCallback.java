/*
 * Animation-end handler that hides the feed detail's panel and clears its loaded flag when the
 * animation stops.
 */
package app.ui;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class HideLoadingCallback implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener{
    public final FeedDetailFragment host;

    public HideLoadingCallback(FeedDetailFragment feedDetailFragment)
    {
        this.host = feedDetailFragment;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity)    {
        // Runs whether or not the animation was canceled, but only while the fragment is ready.
        // INVISIBLE keeps the panel's space in the layout.
        if (FeedDetailFragment.isFragmentReady(host))
        {
            host.binding.panelView.setVisibility(View.INVISIBLE);
            host.wasLoaded = false;
        }
    }
}
