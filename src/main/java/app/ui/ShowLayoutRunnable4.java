/*
 * Runnable that makes a FeedOptionsDialog's sheet layout visible, animated by a 150 ms
 * AutoTransition.
 */
package app.ui;

import android.view.View;

import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

public final class ShowLayoutRunnable4 implements Runnable {
    public final FeedOptionsDialog dialog;

    public ShowLayoutRunnable4(FeedOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final AutoTransition transition = new AutoTransition();
        transition.setDuration(150L);

        // The transition begins before the visibility change, so it can record the old state and
        // animate to the new one.
        TransitionManager.beginDelayedTransition(dialog.binding.sheetLayout, transition);
        dialog.binding.sheetLayout.setVisibility(View.VISIBLE);
    }
}
