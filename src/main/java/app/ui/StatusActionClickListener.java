package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

public final class StatusActionClickListener implements View.OnClickListener {

    public final FeedOptionsDialog dialog;

    public StatusActionClickListener(FeedOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The options dialog closes before either path runs, so the report dialog never shows on
        // top of it.
        dialog.dismiss();
        // The author can delete the feed. Anyone else can only report it.
        if (dialog.isOwnFeed) {
            Call<StatusResponse> call = RetrofitClient.getInstance(dialog.getContext())
                    .createApi()
                    .deleteFeed(dialog.feed.getSeq());

            call.enqueue(new DetailDeleteCallback(dialog, dialog.getContext(), call));
        } else {
            FeedDetailFragment fragment = (FeedDetailFragment) dialog.fragment;
            // When fragment.i() is null, no report dialog is shown.
            if (fragment.getActivity() != null) {
                Dialog reportDialog = new ReportDialog(fragment.getActivity(), fragment);
                reportDialog.show();

                // Copies the shown window's attributes and widens only the width to full screen.
                WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, reportDialog.getWindow());
                layoutParams.copyFrom(reportDialog.getWindow().getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                reportDialog.getWindow().setAttributes(layoutParams);
            }
        }
    }

}
