package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class DelayedRevealRunnable implements Runnable {
  public final TaggedUsersDialog owner;

  public DelayedRevealRunnable(TaggedUsersDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    TaggedUsersDialog owner = this.owner;
    LinearLayout bkg = (LinearLayout) owner.binding.contentLayout;
    m1.m_2 trans = new m1.l_2();
    trans.o = 150L;
    // Called with trans before the layout is made visible; keep that order.
    m1.q_2.a(bkg, trans);
    ((LinearLayout) owner.binding.contentLayout).setVisibility(View.VISIBLE);
  }
}
