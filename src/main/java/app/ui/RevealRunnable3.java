/*
 * Reveals the comment dialog's report layout with an animated transition, for use as a posted
 * runnable.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class RevealRunnable3 implements Runnable {
    public final CommentDialog host;

    public RevealRunnable3(CommentDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        CommentDialog host = this.host;
        LinearLayout container = host.binding.reportLayout;
        // Shows the container with a 150 ms transition.
        androidx.transition.Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(150L);
        // beginDelayedTransition must run before the visibility change so the transition captures
        // both states and animates the difference.
        androidx.transition.TransitionManager.beginDelayedTransition(container, transition);
        host.binding.reportLayout.setVisibility(View.VISIBLE);
    }
}
