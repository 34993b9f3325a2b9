/*
 * Click handler in a profile's options dialog that closes the dialog and opens a full-width
 * BlockUserDialog for the profile fragment's user.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileDialogClickListener implements View.OnClickListener {

    public final ProfileOptionsDialog dialog;

    public ProfileDialogClickListener(ProfileOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The options dialog is dismissed first, even when no activity is available and nothing
        // else opens.
        dialog.dismiss();

        final ProfileFragment fragment = (ProfileFragment) dialog.fragment;
        if (fragment.getActivity() != null) {
            Dialog blockDialog = new BlockUserDialog(fragment.getActivity(), fragment, fragment.user);
            blockDialog.show();

            // The attributes are set after show(). The window's current ones are copied in first,
            // so only the width becomes match-parent.
            WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, blockDialog.getWindow());
            layoutParams.copyFrom(blockDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            blockDialog.getWindow().setAttributes(layoutParams);
        }
    }

}
