/*
 * Confirmation dialog shown from BlockedUserActivity before a user is unblocked. It inflates the
 * profile dialog layout and fills in the title, the description and the unblock label. It then
 * wires one view to SheetDismissClickListener and the unblock label to FollowClickListener. Both
 * listeners receive this dialog, so they can read the stored activity, application context and
 * user.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.databinding.ProfileDialogBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;

public final class UnblockUserDialog extends Dialog {
  public final Activity activity;
  public final Context context;
  public final User user;

  public UnblockUserDialog(BlockedUserActivity activity, User user) {
    super(activity);
    this.activity = activity;
    this.context = activity.getApplicationContext();
    this.user = user;
    // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
    requestWindowFeature(1);
    LayoutInflater inflater = LayoutInflater.from(activity);
    ProfileDialogBinding binding = ProfileDialogBinding.inflateBlockCheck(inflater);
    setContentView(binding.getRoot());
    setCancelable(true);
    ((TextView) binding.containerLayout).setText(getContext().getString(R.string.profile_unblock_dialog_title));
    ((TextView) binding.closeButton).setText(getContext().getString(R.string.profile_unblock_dialog_description));
    ((TextView) binding.backgroundView).setText(getContext().getString(R.string.unblock));
    ((TextView) binding.recyclerView).setOnClickListener(new SheetDismissClickListener(this));
    ((TextView) binding.backgroundView).setOnClickListener(new FollowClickListener(this));
  }
}
