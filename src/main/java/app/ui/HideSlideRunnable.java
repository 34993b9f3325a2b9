/*
 * Hides the stats layout of a FeedDetailFragment's binding with a 150 ms Slide transition, and
 * does nothing when the binding is already null.
 */
package app.ui;

import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.View;

import app.databinding.ProfileHeaderBinding;

public final class HideSlideRunnable implements Runnable {

    public final FeedDetailFragment fragment;

    @Override
    public final void run() {
        ProfileHeaderBinding profileHeaderBinding = fragment.binding;
        if (profileHeaderBinding == null) {
            return;
        }
        // The transition must begin before the visibility change so that the change is animated.
        TransitionManager.beginDelayedTransition(profileHeaderBinding.statsLayout,
                new Slide(48).setDuration(150));
        fragment.binding.statsLayout.setVisibility(View.INVISIBLE);
    }

    public HideSlideRunnable(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }
}
