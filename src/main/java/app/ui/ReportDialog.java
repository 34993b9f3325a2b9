/*
 * Asks the user to confirm reporting a feed, reusing the profile report check layout with the feed
 * report title and description. As in DeleteAccountDialog2, the cancel button carries the action.
 * It gets the active background and opens the report form through ReportConfirmClickListener. The
 * confirm button is handed to DismissClickListenerThree.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.DialogProfileReportCheckBinding;
import com.torvovio.line.android.contents.R;

public final class ReportDialog extends Dialog {
    /**
     * Declared as Fragment, but the constructor only stores a FeedDetailFragment, which
     * ReportConfirmClickListener casts back.
     */
    public final Fragment fragment;

    public ReportDialog(final androidx.fragment.app.FragmentActivity activity, final FeedDetailFragment fragment) {
        super(activity);

        this.fragment = fragment;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final DialogProfileReportCheckBinding binding = DialogProfileReportCheckBinding.inflate(inflater);
        setContentView(binding.rootView);
        setCancelable(true);
        ((TextView) binding.titleText).setText(getContext().getString(R.string.feed_report_dialog_title));
        ((TextView) binding.descriptionText).setText(getContext().getString(R.string.feed_report_dialog_description));
        binding.cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.delete_account_dialog_button_background_active));
        binding.confirmButton.setOnClickListener(new DismissClickListenerThree(this));
        binding.cancelButton.setOnClickListener(new ReportConfirmClickListener(this));
    }
}
