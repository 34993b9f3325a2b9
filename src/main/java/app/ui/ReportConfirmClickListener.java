/*
 * Moves from the report confirmation to the report form. It dismisses ReportDialog and, while the
 * FeedDetailFragment is still attached, opens a FeedReportDialog for that fragment's feed sized to
 * match the parent both ways. The cast of dialog.fragment holds because ReportDialog's constructor
 * accepts only a FeedDetailFragment.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class ReportConfirmClickListener implements View.OnClickListener {
    public final ReportDialog dialog;

    public ReportConfirmClickListener(final ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        final FeedDetailFragment feedFragment = (FeedDetailFragment) dialog.fragment;
        if (feedFragment.getActivity() == null){
            return;
        }

        final FeedReportDialog feedReportDialog = new FeedReportDialog(feedFragment.getActivity(), feedFragment, feedFragment.feed);
        feedReportDialog.show();
        final WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, feedReportDialog.getWindow());
        // copyFrom loads the shown window's attributes, so only the size changes when they are set
        // back.
        layoutParams.copyFrom(feedReportDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        feedReportDialog.getWindow().setAttributes(layoutParams);
    }
}
