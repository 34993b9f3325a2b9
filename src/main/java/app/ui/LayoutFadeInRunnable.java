package app.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Reveals UploadDialog's content layout by setting it VISIBLE right after handing a transition
 * with o = 150 to m1.q_2.a.
 */
public final class LayoutFadeInRunnable implements Runnable {

    public final UploadDialog holder;

    public LayoutFadeInRunnable(UploadDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {

        UploadDialog holder = this.holder;
        LinearLayout mLinearLayout = (LinearLayout) holder.binding.contentLayout;

        m1.m_2 autoTransition = new m1.l_2();
        autoTransition.o = 150L;

        m1.q_2.a(mLinearLayout, autoTransition);
        ((LinearLayout) holder.binding.contentLayout).setVisibility(View.VISIBLE);
    }

}
