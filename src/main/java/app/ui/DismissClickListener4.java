/*
 * Dismisses the FeedReportDialog passed to its constructor each time the view it is set on is
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener4 implements View.OnClickListener {

    public final FeedReportDialog dialog;

    public DismissClickListener4(FeedReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
