/*
 * Delayed task that reveals the terms dialog's actionBar layout with a 150 ms auto transition.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class RevealLayoutRunnable2 implements Runnable {

    public final TermsAgreeDialog holder;

    public RevealLayoutRunnable2(TermsAgreeDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final LinearLayout termsLayout = this.holder.binding.actionBar;

        final androidx.transition.Transition autoTransition = new androidx.transition.AutoTransition();
        autoTransition.setDuration(150L);
        // The transition must begin before the visibility change below so that change is captured
        // and animated. In the reverse order the layout would appear at once.
        androidx.transition.TransitionManager.beginDelayedTransition(termsLayout, autoTransition);

        this.holder.binding.actionBar.setVisibility(View.VISIBLE);
    }
}
