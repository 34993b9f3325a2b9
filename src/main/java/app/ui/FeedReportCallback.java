/*
 * Handles the reply to a feed report sent from FeedReportDialog. A failure shows an error toast
 * while the owning fragment is still added. A successful reply with a body closes the report
 * dialog and opens OptionsDialog2 over the owner's activity, with both window dimensions set to
 * -1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.AssetListHelper;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import retrofit2.Response;
import retrofit2.Call;

public final class FeedReportCallback extends ApiCallback<StatusResponse> {
    public final FeedReportDialog fragment;

    public FeedReportCallback(FeedReportDialog feedReportDialog, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = feedReportDialog;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable t) {
        FeedReportDialog feedReportDialog = this.fragment;
        // The owner fragment, not the dialog, decides whether the toast is still wanted.
        if (!FragmentUtils.isAdded(feedReportDialog.owner)) {
            return;
        }
        Toast.makeText(feedReportDialog.getContext(), feedReportDialog.getContext().getString(R.string.error_toast_message), 0).show();
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.c(apiCall, response);
        FeedReportDialog feedReportDialog = this.fragment;
        if (!FragmentUtils.isAdded(feedReportDialog.owner)) {
            return;
        }
        // Anything other than a non-null body with response.isSuccessful() true leaves the report dialog
        // open.
        StatusResponse body = response.body();
        if (body == null || !response.isSuccessful()) {
            return;
        }
        feedReportDialog.dismiss();
        // The cast holds because FeedReportDialog's only constructor takes the owner as a
        // FeedDetailFragment.
        Fragment fragment = (FeedDetailFragment) feedReportDialog.owner;
        // The follow-up dialog is skipped when the fragment has lost its activity, but the report
        // dialog is already dismissed by then.
        if (fragment.getActivity() != null) {
            Dialog dialog = new OptionsDialog2(fragment.getActivity());
            // Shown first, then resized. copyFrom overwrites what windowParams returned with the
            // window's current attributes, so only width and height differ.
            dialog.show();
            WindowManager.LayoutParams attributes = AssetListHelper.windowParams(0, dialog.getWindow());
            attributes.copyFrom(dialog.getWindow().getAttributes());
            attributes.width = -1;
            attributes.height = -1;
            dialog.getWindow().setAttributes(attributes);
        }
    }
}
