/*
 * Each click submits a report for the dialog's feed with reason code 3, through FeedReportDialog's
 * static requestReport.
 */
package app.ui;

import android.view.View;

public final class ModeClickListener2 implements View.OnClickListener {

    public final FeedReportDialog dialog;

    public ModeClickListener2(FeedReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FeedReportDialog.requestReport(dialog, dialog.feed, 3);
    }
}
