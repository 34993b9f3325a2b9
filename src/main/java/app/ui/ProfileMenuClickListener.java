/*
 * Click handler in a profile's options dialog that closes the dialog and opens a full-width
 * DeleteAccountDialog for the profile fragment.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileMenuClickListener implements View.OnClickListener {

    public final ProfileOptionsDialog dialog;

    public ProfileMenuClickListener(ProfileOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The cast assumes the options dialog belongs to a ProfileFragment. With no attached
        // activity, only the dismiss above takes effect.
        ProfileFragment fragment = (ProfileFragment) dialog.fragment;
        if (fragment.getActivity() != null) {
            Dialog deleteDialog = new DeleteAccountDialog(fragment.getActivity(), fragment);
            deleteDialog.show();

            // The window's own attributes are copied over the helper's result, and then only the
            // width is widened. This runs after show(), once the window has its attributes.
            WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, deleteDialog.getWindow());
            layoutParams.copyFrom(deleteDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            deleteDialog.getWindow().setAttributes(layoutParams);
        }
    }

}
