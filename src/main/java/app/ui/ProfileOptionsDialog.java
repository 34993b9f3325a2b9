/*
 * Builds the profile options sheet with close, report and block or unblock actions. The
 * constructor inflates the layout, schedules the delayed reveal and labels the block button from
 * the profile user's block state. It hides that button for guests or when no user is stored, then
 * attaches a listener to each control; each listener receives this dialog and reaches the fragment
 * and binding through its public fields.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.databinding.ProfileMoreDialogBinding;
import app.support.AppUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileOptionsDialog extends Dialog {
    public final ProfileMoreDialogBinding binding;
    public final Fragment fragment;

    public ProfileOptionsDialog(androidx.fragment.app.FragmentActivity activity, ProfileFragment fragment, User user) {
        super(activity);
        this.fragment = fragment;
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        this.requestWindowFeature(1);
        ProfileMoreDialogBinding inflate = ProfileMoreDialogBinding.inflate(LayoutInflater.from(activity));
        this.binding = inflate;
        this.setContentView((ConstraintLayout) inflate.rootLayout);
        (new Handler()).postDelayed((Runnable)(new DelayedShowRunnable(this)), 150L);
        boolean doIBlock = user.doIBlock();
        TextView blockButton = inflate.blockButton;
        // The label reflects the user's block state at the time the dialog is built.
        if (doIBlock) {
            blockButton.setText(this.getContext().getString(R.string.unblock));
        } else {
            blockButton.setText(this.getContext().getString(R.string.block));
        }
        // Blocking is only offered to signed-in, non-guest users.
        User loadedUser = AppUtils.getUser(this.getContext());
        // A null stored user is treated the same as a guest.
        if (loadedUser == null || loadedUser.isGuest()) {
            blockButton.setVisibility(View.GONE);
        } else {
            blockButton.setVisibility(View.VISIBLE);
        }
        PanelDismissClickListener backgroundClickListener = new PanelDismissClickListener(this);
        inflate.backgroundView.setOnClickListener(backgroundClickListener);
        DialogDismissClickListener4 closeClickListener = new DialogDismissClickListener4(this);
        inflate.closeButton.setOnClickListener(closeClickListener);
        ProfileMenuClickListener reportClickListener = new ProfileMenuClickListener(this);
        inflate.reportButton.setOnClickListener(reportClickListener);
        blockButton.setOnClickListener(new ProfileDialogClickListener(this));
    }
}
