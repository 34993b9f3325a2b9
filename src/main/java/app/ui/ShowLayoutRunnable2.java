package app.ui;

import android.widget.LinearLayout;

import m1.l_2;
import m1.q_2;

public final class ShowLayoutRunnable2 implements Runnable {
    public final CopyrightDialog dialog;

    public ShowLayoutRunnable2(CopyrightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        CopyrightDialog copyrightDialog = dialog;
        LinearLayout linearLayout = (LinearLayout) copyrightDialog.binding.copyrightContentLayout;
        l_2 autoTransition = new l_2();
        autoTransition.o = 150L;
        // Called before the visibility change, so that change follows it. The 150L in o matches
        // the post delay.
        q_2.a(linearLayout, autoTransition);
        ((LinearLayout) copyrightDialog.binding.copyrightContentLayout).setVisibility(0);
    }
}
