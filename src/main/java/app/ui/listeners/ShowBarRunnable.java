package app.ui.listeners;

import android.widget.LinearLayout;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import m1.l_2;
import m1.m_2;
import m1.q_2;

/**
 * Reveals the tool layout with the same 150 ms transition HideBarRunnable uses to hide it.
 */
public final class ShowBarRunnable implements Runnable {

    public final TemplateEditActivity activity;

    public ShowBarRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity2 = this.activity;
        LinearLayout linearLayout = activity2.binding.toolLayout;
        m_2 autoTransition = new l_2();
        autoTransition.o = 150L;
        q_2.a(linearLayout, autoTransition);
        activity2.binding.toolLayout.setVisibility(0);
    }
}
