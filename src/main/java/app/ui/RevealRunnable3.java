package app.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Reveals the comment dialog's container with a transition.
 */
public final class RevealRunnable3 implements Runnable {
    public final CommentDialog host;

    public RevealRunnable3(CommentDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        CommentDialog host = this.host;
        LinearLayout container = host.binding.container;
        // Shows the container with a 150 ms transition.
        m1.m_2 transition = new m1.l_2();
        transition.o = 150L;
        // The transition is begun on the container before its visibility changes, so that change
        // is the one animated.
        m1.q_2.a(container, transition);
        host.binding.container.setVisibility(View.VISIBLE);
    }
}
