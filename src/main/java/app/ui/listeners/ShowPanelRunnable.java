package app.ui.listeners;

import android.widget.LinearLayout;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import m1.l_2;
import m1.m_2;
import m1.q_2;

/**
 * Reveals the footer frame with a 150 ms transition, the same length as the delay used before
 * HideBarRunnable is posted.
 */
public final class ShowPanelRunnable implements Runnable {

    public final TemplateEditActivity activity;

    public ShowPanelRunnable(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateEditActivity activity2 = this.activity;
        LinearLayout linearLayout = activity2.binding.footerFrame;
        m_2 autoTransition = new l_2();
        autoTransition.o = 150L;
        q_2.a(linearLayout, autoTransition);
        activity2.binding.footerFrame.setVisibility(0);
    }
}
