/*
 * Shows the template editor's tone layout with a 150 ms automatic transition.
 * beginDelayedTransition has to come before setVisibility so the change is captured and animated.
 * Otherwise the layout would simply pop in.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class ShowLinearLayoutRunnable implements Runnable {
    public final TemplateEditActivity activity;

    public ShowLinearLayoutRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity = this.activity;
        LinearLayout layout = activity.binding.toneLayout;
        AutoTransition transition = new AutoTransition();
        transition.setDuration(150L);
        TransitionManager.beginDelayedTransition(layout, transition);
        activity.binding.toneLayout.setVisibility(View.VISIBLE);
    }
}
