/*
 * Reads the host BlockConfirmDialog's binding when run, so the confirm layout must exist at that
 * time.
 */
package app.ui;

import android.view.View;

/**
 * Reveals the confirm layout with a transition.
 */
public final class RevealRunnable implements Runnable {
    public final BlockConfirmDialog host;

    public RevealRunnable(final BlockConfirmDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        androidx.transition.Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(150L);
        // beginDelayedTransition must come before the visibility change so the change is captured
        // and animated over 150 ms; otherwise the layout would simply appear.
        androidx.transition.TransitionManager.beginDelayedTransition(host.binding.confirmLayout, transition);
        host.binding.confirmLayout.setVisibility(View.VISIBLE);
    }
}
