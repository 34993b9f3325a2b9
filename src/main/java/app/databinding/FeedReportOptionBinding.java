package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * View binding for R.layout.dialog_feed_report_option (FeedReportDialog): the sheet with the four
 * report reasons and the area behind it that closes the dialog.
 */
public final class FeedReportOptionBinding {

    public final LinearLayout root;
    public final LinearLayout reportLayout;
    public final FrameLayout option1;
    public final FrameLayout option2;
    public final FrameLayout option3;
    public final FrameLayout option4;
    public final View backButton;

    public FeedReportOptionBinding(LinearLayout root, LinearLayout reportLayout, FrameLayout option1, FrameLayout option2,
                                   FrameLayout option3, FrameLayout option4, View backButton) {
        this.root = root;
        this.reportLayout = reportLayout;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.backButton = backButton;
    }
}
