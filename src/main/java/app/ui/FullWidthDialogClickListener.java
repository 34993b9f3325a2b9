/*
 * Shows the terms agreement dialog from the sign-up home screen and widens its window to the full
 * screen width.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public final class FullWidthDialogClickListener implements View.OnClickListener {
    public final SignUpHomeFragment fragment;

    public FullWidthDialogClickListener(SignUpHomeFragment signUpHomeFragment) {
        fragment = signUpHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            Dialog dialog = new TermsAgreeDialog(fragment.getActivity());
            // The dialog is shown before its width is changed, so there are window attributes to
            // copy. After the copy, only the width is overridden.
            dialog.show();

            final WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper
                    .windowParams(0, dialog.getWindow());
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
    }
}
