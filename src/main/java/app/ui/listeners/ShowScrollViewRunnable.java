/*
 * Shows the template editor's scroll view with a 150 ms automatic transition. The transition is
 * begun before the visibility change, because that order is what lets TransitionManager animate
 * the change instead of applying it at once.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class ShowScrollViewRunnable implements Runnable {
    public final TemplateEditActivity activity;

    public ShowScrollViewRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity = this.activity;
        NestedScrollView sv = activity.binding.scrollView;
        AutoTransition tr = new AutoTransition();
        tr.setDuration(150L);
        TransitionManager.beginDelayedTransition(sv, tr);
        activity.binding.scrollView.setVisibility(View.VISIBLE);
    }
}
