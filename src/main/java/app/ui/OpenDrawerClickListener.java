/*
 * Click listener that opens the main activity's drawer from the notification screen, but only
 * while the fragment is alive and attached.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;
import app.util.FragmentUtils;

public final class OpenDrawerClickListener implements View.OnClickListener {
    public final NotificationFragment fragment;

    public OpenDrawerClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment fragment = this.fragment;
        // getActivity must be MainActivity for the cast below; any other host throws
        // ClassCastException.
        if (FragmentUtils.isFragmentAlive(fragment) && fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).openDrawer(true);
        }
    }
}
