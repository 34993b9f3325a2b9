package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class ShowLayoutRunnable implements Runnable {
    public final FeedReportDialog holder;

    public ShowLayoutRunnable(FeedReportDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final LinearLayout reportLayout = this.holder.binding.reportLayout;

        // Same 150 value as RevealLayoutRunnable2. reportLayout becomes visible only after going
        // through the call below.
        final m1.m_2 autoTransition = new m1.l_2();
        autoTransition.o = (150L);
        m1.q_2.a(reportLayout, autoTransition);

        this.holder.binding.reportLayout.setVisibility(View.VISIBLE);
    }
}
