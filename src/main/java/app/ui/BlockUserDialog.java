/*
 * Builds a confirmation dialog for blocking or unblocking a user from the profile screen. The
 * constructor inflates the layout and picks the title, description and button texts from whether
 * the user is already blocked. It then wires the cancel and confirm buttons to listeners that
 * receive this dialog, which exposes the fragment and user to them.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.ProfileDialogBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class BlockUserDialog extends Dialog {
    public final Fragment fragment;

    public BlockUserDialog(androidx.fragment.app.FragmentActivity activity, ProfileFragment fragment, User user) {
        super(activity);
        this.fragment = fragment;
        this.user = user;
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features requested after content is set.
        this.requestWindowFeature(1);
        ProfileDialogBinding inflate = ProfileDialogBinding.inflateBlockCheck(LayoutInflater.from(activity));
        this.setContentView(inflate.getRoot());
        this.setCancelable(true);
        // The binding's backgroundView serves as the confirm button here; containerLayout carries
        // the title, closeButton the description and recyclerView the cancel action.
        TextView blockButton = (TextView) inflate.backgroundView;
        Context context = this.getContext();
        int resId = R.drawable.delete_account_dialog_button_background_active;
        Object object = androidx.core.content.ContextCompat.class;
        blockButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, resId));
        // Texts depend on whether the user is already blocked.
        if (user.doIBlock()) {
            TextView containerLayout = (TextView) inflate.containerLayout;
            containerLayout.setText(this.getContext().getString(R.string.profile_unblock_dialog_title));
            TextView closeButton = (TextView) inflate.closeButton;
            closeButton.setText(this.getContext().getString(R.string.profile_unblock_dialog_description));
            blockButton.setText(this.getContext().getString(R.string.unblock));
        } else {
            TextView containerLayout = (TextView) inflate.containerLayout;
            containerLayout.setText(this.getContext().getString(R.string.profile_block_dialog_title));
            TextView closeButton = (TextView) inflate.closeButton;
            closeButton.setText(this.getContext().getString(R.string.profile_block_dialog_description));
            blockButton.setText(this.getContext().getString(R.string.block));
        }
        TextView cancelButton = (TextView) inflate.recyclerView;
        cancelButton.setOnClickListener(new PopupDismissClickListener(this));
        // Both listeners get this dialog and reach the target through its public fragment and user
        // fields; user is assigned at the top of the constructor, before these lines run.
        blockButton.setOnClickListener(new BlockUserClickListener(this));
    }

    /**
     * The profile user shown in the dialog; its doIBlock value at construction time decides which
     * texts appear.
     */
    public final User user;
}
