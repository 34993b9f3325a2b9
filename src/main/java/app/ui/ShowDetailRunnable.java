package app.ui;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Runs shortly after a feed was blocked from its detail page, once the page is redrawn: fades in
 * the "blocked" cover over the feed.
 */
public final class ShowDetailRunnable implements Runnable {
    public final FeedDetailFragment fragment;

    public ShowDetailRunnable(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!FeedDetailFragment.isFragmentReady(fragment)) {
            return;
        }
        AutoTransition transition = new AutoTransition();
        transition.setDuration(150L);
        TransitionManager.beginDelayedTransition(fragment.binding.rootView, transition);
        fragment.binding.imageFrame.setVisibility(View.VISIBLE);
    }
}
