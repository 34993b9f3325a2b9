package app.ui;

import android.view.View;

/**
 * Reveals the confirm layout with a transition.
 */
public final class RevealRunnable implements Runnable {
    public final BlockConfirmDialog host;

    public RevealRunnable(final BlockConfirmDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        m1.m_2 transition = new m1.l_2();
        transition.o = 150L;
        m1.q_2.a(host.binding.confirmLayout, transition);
        // The layout is made visible only after the 150 transition has been applied to it.
        host.binding.confirmLayout.setVisibility(View.VISIBLE);
    }
}
