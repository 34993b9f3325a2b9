package app.ui.listeners;

import android.widget.LinearLayout;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import m1.l_2;
import m1.m_2;
import m1.q_2;

/**
 * Hides the tool layout with a 150 ms transition; INVISIBLE keeps its space.
 */
public final class HideBarRunnable implements Runnable {

    public final TemplateEditActivity activity;

    public HideBarRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity2 = this.activity;
        LinearLayout linearLayout = activity2.binding.toolLayout;
        m_2 autoTransition = new l_2();
        autoTransition.o = 150L;
        q_2.a(linearLayout, autoTransition);
        activity2.binding.toolLayout.setVisibility(4);
    }
}
