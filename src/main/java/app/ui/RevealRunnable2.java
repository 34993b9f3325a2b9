/*
 * Runnable that makes CommentMoreDialog's content layout visible under a 150 ms AutoTransition.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class RevealRunnable2 implements Runnable {

    public final CommentMoreDialog owner;

    public RevealRunnable2(CommentMoreDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        androidx.transition.Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(150L);
        LinearLayout layout = owner.binding.contentLayout;
        // beginDelayedTransition must precede the visibility change so the transition captures the
        // before state and animates to the after state.
        androidx.transition.TransitionManager.beginDelayedTransition(layout, transition);
        owner.binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
