/*
 * Click handler for EditActivity. It sets commentLayout to INVISIBLE, keeping its space, and calls
 * showReplyingHint only when parentCommentSeq differs from -1.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

// Same behaviour as HideCommentClickListener
public final class HideCommentClickListener2 implements View.OnClickListener {
    public final EditActivity activity;

    public HideCommentClickListener2(EditActivity activity) {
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
