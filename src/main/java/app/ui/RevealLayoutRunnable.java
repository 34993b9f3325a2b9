package app.ui;

import android.view.View;

import m1.l_2;
import m1.m_2;
import m1.q_2;

public final class RevealLayoutRunnable implements Runnable {
    public final UserActionDialog host;

    public RevealLayoutRunnable(final UserActionDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // actionLayout becomes visible only after q_2.a has been given the layout and this l_2
        // instance.
        final m_2 transition = new l_2();
        transition.o = 150L;
        q_2.a(host.binding.actionLayout, transition);
        host.binding.actionLayout.setVisibility(View.VISIBLE);
    }
}
