/*
 * Opens the full-screen comment dialog for the feed on the detail screen. It logs a click event,
 * registers the dialog on the main activity and sets a dismiss listener for it. Nothing opens when
 * the fragment has no activity, although the event is still logged.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.support.ComponentHolder;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

public final class FeedCommentClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public FeedCommentClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeedDetailFragment fragment = this.fragment;

        ComponentHolder.getInstance(fragment.requireContext()).logEvent("click_feed_comment");

        if (fragment.getActivity() != null) {

            CommentDialog2 dialog2 = new CommentDialog2(fragment.getActivity(), fragment, fragment.feed);
            // The dialog is shown before its window is resized, because it has to be shown first
            // for its window attributes to be changed in this way.
            dialog2.show();

            WindowManager.LayoutParams lp = androidx.fragment.app.AssetListHelper.windowParams(0, dialog2.getWindow());
            // Copies the window's current attributes into lp, then overrides only the width and
            // height.
            lp.copyFrom(dialog2.getWindow().getAttributes());
            lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog2.getWindow().setAttributes(lp);

            // This cast requires the host activity to be MainActivity; any other activity throws
            // ClassCastException.
            MainActivity mainActivity = (MainActivity) fragment.getActivity();
            mainActivity.commentDialog = dialog2;

            // The dismiss listener is set last, after the activity already holds the dialog.
            dialog2.setOnDismissListener(new ClearActivityOnDismissListener(fragment));
        }
    }
}
