package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

/**
 * Shows adjustLayout. The crop click listener posts this with a 150 ms delay.
 */
public final class TemplateEditLayoutRunnable implements Runnable {
    public final TemplateEditActivity activity;

    public TemplateEditLayoutRunnable(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final m1.m_2 transition = new m1.l_2();
        transition.o = 150L;
        m1.q_2.a(activity.binding.adjustLayout, transition);
        activity.binding.adjustLayout.setVisibility(View.VISIBLE);
    }
}
