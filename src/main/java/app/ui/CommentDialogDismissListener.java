package app.ui;

import android.content.DialogInterface;

import com.torvovio.line.android.contents.ui.activity.MainActivity;

import app.util.FragmentUtils;

/**
 * On dismissing the comment sheet opened from a feed page: forgets it in MainActivity. Does
 * nothing when the activity is gone.
 */
public final class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    public final FeedDetailFragment fragment;

    public CommentDialogDismissListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.getActivity() == null || !FragmentUtils.isActivityAlive(fragment.getActivity())) return;
        ((MainActivity) fragment.getActivity()).commentDialog = null;
    }
}
