package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import m1.l_2;
import m1.m_2;
import m1.q_2;

public final class ShowLayoutRunnable3 implements Runnable {
    public final CommentDialog2 holder;

    public ShowLayoutRunnable3(CommentDialog2 commentDialog2) {
        this.holder = commentDialog2;
    }

    /**
     * Shows the content with an animated transition whose o is 150, then loads comments.
     */
    @Override
    public final void run() {
        CommentDialog2 commentDialog2 = this.holder;
        LinearLayout linearLayout = commentDialog2.binding.contentLayout;
        m_2 autoTransition = new l_2();
        autoTransition.o = 150L;
        // The transition is passed to q_2.a before the visibility change.
        q_2.a(linearLayout, autoTransition);
        this.holder.binding.contentLayout.setVisibility(View.VISIBLE);
        this.holder.loadComments();
    }
}
