/*
 * Runnable that makes the TaggedUsersDialog's content layout visible with a 150 ms automatic
 * transition.
 */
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
    androidx.transition.Transition trans = new androidx.transition.AutoTransition();
    trans.setDuration(150L);
    // The transition has to begin before the visibility change, so that the change is animated
    // rather than applied at once.
    androidx.transition.TransitionManager.beginDelayedTransition(bkg, trans);
    ((LinearLayout) owner.binding.contentLayout).setVisibility(View.VISIBLE);
  }
}
