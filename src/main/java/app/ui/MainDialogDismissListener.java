/*
 * When a dialog opened from the feed detail screen is dismissed, clears MainActivity's
 * currentDialog so it no longer refers to that dialog.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.FragmentUtils;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

// 다이얼로그 종료 시 MainActivity 참조 해제
public final class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    public final FeedDetailFragment fragment;

    public MainDialogDismissListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final FeedDetailFragment owner = this.fragment;
        // Skips the reset if the fragment has no activity or the activity is not alive. The cast
        // below assumes the host is MainActivity.
        if (owner.getActivity() == null || !FragmentUtils.isActivityAlive(owner.getActivity())) {
            return;
        }
        ((MainActivity) owner.getActivity()).currentDialog = null;
    }
}
