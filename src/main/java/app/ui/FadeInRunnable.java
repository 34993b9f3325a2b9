package app.ui;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Shows the share sheet's panel with a short transition once the dialog is up.
 */
public final class FadeInRunnable implements Runnable {
    public final FeedShareDialog dialog;

    public FadeInRunnable(FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(150L);
        TransitionManager.beginDelayedTransition(dialog.binding.mContainer, transition);
        dialog.binding.mContainer.setVisibility(View.VISIBLE);
    }
}
