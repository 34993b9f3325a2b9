/*
 * Click handler that asks the held FeedReportDialog to send a report for its feed, always passing
 * the value 1.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    
    public final FeedReportDialog fragment;

    public ActionClickListener(FeedReportDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeedReportDialog.requestReport(fragment, fragment.feed, 1);
    }
}
