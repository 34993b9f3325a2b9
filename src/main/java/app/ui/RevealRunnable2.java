package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class RevealRunnable2 implements Runnable {

    public final CommentMoreDialog owner;

    public RevealRunnable2(CommentMoreDialog dialog) {
        owner = dialog;
    }

    /**
     * Shows the dialog's content layout. owner.binding must already be set when this runs.
     */
    @Override
    public final void run() {
        m1.m_2 transition = new m1.l_2();
        transition.o = 150L;
        LinearLayout layout = owner.binding.contentLayout;
        m1.q_2.a(layout, transition);
        owner.binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
