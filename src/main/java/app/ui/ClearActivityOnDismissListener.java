package app.ui;

import android.content.DialogInterface;

import com.torvovio.line.android.contents.ui.activity.MainActivity;

import app.util.FragmentUtils;

/**
 * On dismiss, clears MainActivity's commentDialog. It does nothing when the activity is null
 * or no longer alive. The cast assumes the host is a MainActivity.
 */
public final class ClearActivityOnDismissListener implements DialogInterface.OnDismissListener {
    public final FeedDetailFragment fragment;

    public ClearActivityOnDismissListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismiss(DialogInterface dialog) {
        if (fragment.getActivity() == null || !FragmentUtils.isActivityAlive(fragment.getActivity())) return;
        ((MainActivity) fragment.getActivity()).commentDialog = null;
    }
}
