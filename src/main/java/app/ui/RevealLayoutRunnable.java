/*
 * Reveals UserActionDialog's action layout with a 150 ms AutoTransition. beginDelayedTransition is
 * called before the visibility change so the change is captured and animated rather than applied
 * at once.
 */
package app.ui;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class RevealLayoutRunnable implements Runnable {
    public final UserActionDialog host;

    public RevealLayoutRunnable(final UserActionDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        final Transition transition = new AutoTransition();
        transition.setDuration(150L);
        TransitionManager.beginDelayedTransition(host.binding.actionLayout, transition);
        host.binding.actionLayout.setVisibility(View.VISIBLE);
    }
}
