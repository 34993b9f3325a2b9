/*
 * Builds a title-less, cancelable account deletion dialog on the shared profile-report check
 * layout, filling its texts from string resources and appending the stored user's username to the
 * description. The cancel button is relabeled with the delete string, given the active background
 * and wired to DeleteAccountClickListener, while the confirm button goes to DismissClickListener,
 * so the button roles are the reverse of their view ids.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import app.databinding.DialogProfileReportCheckBinding;
import app.support.AppUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.AccountDetailActivity;
import androidx.core.content.ContextCompat;

public final class DeleteAccountDialog2 extends Dialog {
    public final Activity activity;

    public DeleteAccountDialog2(final AccountDetailActivity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature has to run before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final DialogProfileReportCheckBinding binding = DialogProfileReportCheckBinding.inflate(inflater);
        setContentView(binding.rootView);
        setCancelable(true);

        // The user is dereferenced for its username below, so a stored user must exist when the
        // dialog is built.
        User user = AppUtils.getUser(activity.getApplicationContext());

        ((TextView) binding.cancelButton).setText(getContext().getString(R.string.delete));
        ((TextView) binding.titleText).setText(getContext().getString(R.string.delete_account_dialog_title));
        ((TextView) binding.descriptionText).setText(getContext().getString(R.string.delete_account_dialog_description) + user.getUsername());

        (binding.cancelButton).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.delete_account_dialog_button_background_active));
        binding.confirmButton.setOnClickListener(new DismissClickListener(this));
        binding.cancelButton.setOnClickListener(new DeleteAccountClickListener(this));
    }
}
