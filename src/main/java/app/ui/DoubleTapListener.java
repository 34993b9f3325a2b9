/*
 * Gesture listener for the feed detail screen that turns a double tap into a like. It restarts the
 * like overlay animations and shows the like effect image from zero scale. It then has the
 * fragment show its like effect, increment the like count and report the feed, and it logs two
 * analytics events.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.support.ComponentHolder;

public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final FeedDetailFragment fragment;

    public DoubleTapListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is needed for the GestureDetector to keep tracking the
        // gesture and deliver the double tap.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // wasLoaded is set on the first double tap. From the second one on, any overlay animation
        // still running is cancelled before being restarted.
        if (fragment.wasLoaded) {
            if (fragment.overlayFadeInAnim.isRunning()) fragment.overlayFadeInAnim.cancel();
            if (fragment.overlayFadeOutAnim.isRunning()) fragment.overlayFadeOutAnim.cancel();
            if (fragment.overlayResetInAnim.isRunning()) fragment.overlayResetInAnim.cancel();
            if (fragment.overlayResetOutAnim.isRunning()) fragment.overlayResetOutAnim.cancel();
        }

        fragment.wasLoaded = true;

        // The image is reset to zero scale and full opacity before the animations start, so each
        // double tap replays from the same state.
        fragment.binding.likeEffectImage.setScaleX(0.0f);
        fragment.binding.likeEffectImage.setScaleY(0.0f);
        fragment.binding.likeEffectImage.setAlpha(1.0f);
        fragment.binding.likeEffectImage.setVisibility(View.VISIBLE);

        fragment.overlayFadeInAnim.start();
        fragment.overlayFadeOutAnim.start();

        FeedDetailFragment.showLikeEffect(fragment);
        FeedDetailFragment.incrementLikeCount(fragment);
        FeedDetailFragment.reportDownload(fragment, fragment.feed);

        ComponentHolder.getInstance(fragment.requireContext())
                .logEvent("double_tap_feed_like");

        ComponentHolder.getInstance(fragment.requireContext())
                .logEvent("feed_like");
        return true;
    }

}
