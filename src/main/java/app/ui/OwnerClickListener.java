/*
 * On click, asks FeedReportDialog.requestReport to file a report of type 2 for the dialog's feed.
 */
package app.ui;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final FeedReportDialog owner;

    public OwnerClickListener(FeedReportDialog feedReportDialog) {
        owner = feedReportDialog;
    }

    @Override
    public final void onClick(View view) {
        FeedReportDialog feedReportDialog = owner;
        FeedReportDialog.requestReport(feedReportDialog, feedReportDialog.feed, 2);
    }
}
