/*
 * Click handler that closes the delete-account dialog and opens a full-screen UserActionDialog for
 * the same profile's user.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileOptionsClickListener implements View.OnClickListener
{
    public final DeleteAccountDialog host;

    public ProfileOptionsClickListener(DeleteAccountDialog deleteAccountDialog)
    {
        this.host = deleteAccountDialog;
    }

    @Override
    public final void onClick(View v)
    {
        host.dismiss();
        ProfileFragment profileFragment = (ProfileFragment) host.profileFragment;

        // No dialog is opened once the profile fragment has lost its activity.
        if (profileFragment.getActivity() != null)
        {
            UserActionDialog userActionDialog = new UserActionDialog(profileFragment.getActivity(), profileFragment, profileFragment.user);
            userActionDialog.show();
            // After show(), the window attributes are copied and width and height are set to -1
            // (MATCH_PARENT), so the dialog fills the screen.
            android.view.WindowManager.LayoutParams lp = androidx.fragment.app.AssetListHelper.windowParams(0, userActionDialog
                    .getWindow());

            lp.copyFrom(userActionDialog.getWindow().getAttributes());
            lp.width = -1;
            lp.height = -1;
            userActionDialog.getWindow().setAttributes(lp);
        }
    }
}
