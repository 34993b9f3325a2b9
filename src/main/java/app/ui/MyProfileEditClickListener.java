/*
 * Acts only when the profile shown by ProfileFeedFragment belongs to the signed-in user. A guest
 * is sent to MainActivity's login through showLogin(true), while a registered user gets a
 * TemplatesDialog sized to fill the window. Each branch first checks that the fragment is active
 * and attached, and the dialog branch also skips a destroyed or finishing activity.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.util.FragmentUtils;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

public final class MyProfileEditClickListener implements View.OnClickListener {
    public final ProfileFeedFragment host;

    public MyProfileEditClickListener(ProfileFeedFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {

        if (host.user.isMe(host.requireContext())) {
            if (host.user.isGuest()) {
                if (FragmentUtils.isFragmentActive(host)) {
                    if (host.getActivity() != null) {
                        // host.getActivity() must be a MainActivity, or the cast throws.
                        final MainActivity activity = (MainActivity) host.getActivity();
                        activity.showLogin(true);
                    }

                }
            } else {
                if (FragmentUtils.isFragmentActive(host)) {
                    if (host.getActivity() != null) {
                        MainActivity activity = (MainActivity) host.getActivity();
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            // The dialog is built on the activity, so the destroyed and finishing
                            // checks above guard its window.
                            final TemplatesDialog dialog = new TemplatesDialog(activity);
                            // The size is applied after show(), once the dialog's window is in
                            // use.
                            dialog.show();
                            final WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
                            // copyFrom fills the params with the window's current attributes, so
                            // after the next two lines only width and height differ when they are
                            // set back.
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            dialog.getWindow().setAttributes(layoutParams);
                        }
                    }
                }
            }
        }
    }
}
