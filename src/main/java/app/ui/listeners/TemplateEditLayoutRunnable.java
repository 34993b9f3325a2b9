/*
 * Reveals the adjust layout using an automatic transition that lasts 150 ms.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditLayoutRunnable implements Runnable {
    public final TemplateEditActivity activity;

    public TemplateEditLayoutRunnable(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final androidx.transition.Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(150L);
        // beginDelayedTransition must be called before the visibility change, so that the change
        // is captured and animated.
        androidx.transition.TransitionManager.beginDelayedTransition(activity.binding.adjustLayout, transition);
        activity.binding.adjustLayout.setVisibility(View.VISIBLE);
    }
}
