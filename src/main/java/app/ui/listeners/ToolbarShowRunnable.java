package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

/**
 * Reveals the pattern layer's tool bar with a 150 ms auto transition, after TemplateFragment hid
 * it on selecting a pattern layer.
 */
public final class ToolbarShowRunnable implements Runnable {
    public final TemplateEditActivity activity;

    public ToolbarShowRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout toolLayout = activity.binding.groupToolLayout;
        AutoTransition transition = new AutoTransition();
        transition.setDuration(150L);
        TransitionManager.beginDelayedTransition(toolLayout, transition);
        toolLayout.setVisibility(View.VISIBLE);
    }
}
