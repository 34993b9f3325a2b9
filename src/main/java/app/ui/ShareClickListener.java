/*
 * Asks FeedReportDialog to send a report for the dialog's own feed, with the fixed argument 4,
 * when the view is clicked.
 */
package app.ui;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final FeedReportDialog dialog;

    public ShareClickListener(FeedReportDialog feedReportDialog) {
        this.dialog = feedReportDialog;
    }

    @Override 
    public final void onClick(View view) {
        FeedReportDialog.requestReport(this.dialog, this.dialog.feed, 4);
    }
}
