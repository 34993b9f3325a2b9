/*
 * Shows the template editor's footer frame with a 150 ms AutoTransition. beginDelayedTransition is
 * called first so that switching the frame to VISIBLE is animated rather than instant.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class ShowPanelRunnable implements Runnable {

    public final TemplateEditActivity activity;

    public ShowPanelRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity2 = this.activity;
        LinearLayout linearLayout = activity2.binding.footerFrame;
        Transition autoTransition = new AutoTransition();
        autoTransition.setDuration(150L);
        TransitionManager.beginDelayedTransition(linearLayout, autoTransition);
        activity2.binding.footerFrame.setVisibility(View.VISIBLE);
    }
}
