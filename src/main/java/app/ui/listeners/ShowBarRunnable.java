/*
 * Shows the template editor's tool layout with a 150 ms AutoTransition. The transition starts
 * before the visibility change so the change is animated. It is the counterpart of
 * HideBarRunnable.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public final class ShowBarRunnable implements Runnable {

    public final TemplateEditActivity activity;

    public ShowBarRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity2 = this.activity;
        LinearLayout linearLayout = activity2.binding.toolLayout;
        Transition autoTransition = new AutoTransition();
        autoTransition.setDuration(150L);
        TransitionManager.beginDelayedTransition(linearLayout, autoTransition);
        activity2.binding.toolLayout.setVisibility(View.VISIBLE);
    }
}
