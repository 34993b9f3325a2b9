/*
 * Reveals an UploadDialog's container layout with a 150 ms AutoTransition when the runnable runs.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutFadeInRunnable implements Runnable {

    public final UploadDialog holder;

    public LayoutFadeInRunnable(UploadDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {

        UploadDialog holder = this.holder;
        LinearLayout mLinearLayout = (LinearLayout) holder.binding.containerLayout;

        androidx.transition.Transition autoTransition = new androidx.transition.AutoTransition();
        autoTransition.setDuration(150L);

        // beginDelayedTransition has to come before the visibility change, because it captures the
        // current state and animates the next layout pass. In the reverse order, the layout would
        // appear without animation.
        androidx.transition.TransitionManager.beginDelayedTransition(mLinearLayout, autoTransition);
        ((LinearLayout) holder.binding.containerLayout).setVisibility(View.VISIBLE);
    }

}
