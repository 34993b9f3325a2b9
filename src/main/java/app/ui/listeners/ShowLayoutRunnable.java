/*
 * Shows the template editor's panel layout with a 150 ms automatic transition.
 * beginDelayedTransition must run before the visibility change so that the transition captures the
 * before and after states. In the opposite order the panel would appear without animation.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class ShowLayoutRunnable implements Runnable {
    public final TemplateEditActivity activity;

    public ShowLayoutRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity = this.activity;
        LinearLayout layout = activity.binding.panelLayout;
        AutoTransition transition = new AutoTransition();
        transition.setDuration(150L);
        TransitionManager.beginDelayedTransition(layout, transition);
        activity.binding.panelLayout.setVisibility(View.VISIBLE);
    }
}
