package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class RevealLayoutRunnable2 implements Runnable {

    public final TermsAgreeDialog holder;

    public RevealLayoutRunnable2(TermsAgreeDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final LinearLayout termsLayout = this.holder.binding.termsLayout;

        final m1.m_2 autoTransition = new m1.l_2();
        // The same 150 value is used by ShowLayoutRunnable for reportLayout.
        autoTransition.o = (150L);
        m1.q_2.a(termsLayout, autoTransition);

        // Visibility changes only after termsLayout has gone through the call above.
        this.holder.binding.termsLayout.setVisibility(View.VISIBLE);
    }
}
