/*
 * Options button handler for ProfileFragment. On the user's own profile it opens SettingsActivity
 * with a slide-in transition. Otherwise it shows ProfileOptionsDialog stretched to full screen
 * width.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileOptionsClickListener2 implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileOptionsClickListener2(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.user.isMe(fragment.getContext())) {
            Intent intent = new Intent(fragment.requireContext(), SettingsActivity.class);
            fragment.startActivity(intent);
            // overridePendingTransition follows startActivity so the slide-in applies to that
            // launch.
            fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
        } else {
            if (fragment.getActivity() != null) {
                Dialog dialog = new ProfileOptionsDialog(
                        fragment.getActivity(),
                        fragment,
                        fragment.user);
                dialog.show();
                // The width is changed after show(). copyFrom loads the window's current
                // attributes into wlp, so only the width set next differs when the attributes are
                // written back.
                WindowManager.LayoutParams wlp = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
                wlp.copyFrom(dialog.getWindow().getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(wlp);
            }
        }
    }
}
