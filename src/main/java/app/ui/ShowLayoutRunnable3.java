/*
 * Reveals the comment dialog's layout with a 150 ms AutoTransition and then loads its comments.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class ShowLayoutRunnable3 implements Runnable {
    public final CommentDialog2 holder;

    public ShowLayoutRunnable3(CommentDialog2 commentDialog2) {
        this.holder = commentDialog2;
    }

    @Override
    public final void run() {
        CommentDialog2 commentDialog2 = this.holder;
        LinearLayout linearLayout = commentDialog2.binding.layout;
        Transition autoTransition = new AutoTransition();
        autoTransition.setDuration(150L);
        // Must come before the visibility change, because the transition records the current state
        // and animates changes made after it. Without it, the layout would appear at once.
        androidx.transition.TransitionManager.beginDelayedTransition(linearLayout, autoTransition);
        this.holder.binding.layout.setVisibility(View.VISIBLE);
        this.holder.loadComments();
    }
}
