/*
 * Delayed task that reveals the report dialog's reportLayout with a 150 ms auto transition.
 */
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

        final androidx.transition.Transition autoTransition = new androidx.transition.AutoTransition();
        autoTransition.setDuration(150L);
        // Starting the transition first lets TransitionManager capture the layout before
        // setVisibility changes it, so the reveal is animated.
        androidx.transition.TransitionManager.beginDelayedTransition(reportLayout, autoTransition);

        this.holder.binding.reportLayout.setVisibility(View.VISIBLE);
    }
}
