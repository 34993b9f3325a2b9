/*
 * On click, makes EditActivity's commentLayout INVISIBLE, which keeps its layout space. If
 * parentCommentSeq is anything other than -1, it then shows the replying hint.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class HideCommentClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public HideCommentClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.commentLayout.setVisibility(View.INVISIBLE);
        if (activity.parentCommentSeq != -1) {
            activity.showReplyingHint();
        }
    }
}
