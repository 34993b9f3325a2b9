/*
 * Opens UploadActivity from EditActivity for the image at imagePath, sliding up in both branches.
 * When parentCommentSeq is not -1, it adds the comment extras and starts for a result with request
 * code 12. Otherwise it uses a plain startActivity. The characters extra is included only when
 * hasOtherAssets is true.
 */
package app.ui.listeners;

import android.content.Intent;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

public final class UploadImageRunnable implements Runnable {
    public final EditActivity activity;
    public final String imagePath;

    public UploadImageRunnable(EditActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        // -1 means no parent comment. For example, a parentCommentSeq of 57 takes the first
        // branch, and -1 takes the else branch.
        boolean isParentCommentSeqSet = (activity.parentCommentSeq != -1);
        if (isParentCommentSeqSet) {
            Intent intent = new Intent(activity.getApplicationContext(), UploadActivity.class);
            intent.putExtra("image_path_tag", imagePath);
            if (activity.hasOtherAssets()) {
                // buildUsersJson is called only when hasOtherAssets is true. Otherwise
                // UploadActivity gets no "characters_tag" extra at all.
                intent.putExtra("characters_tag", activity.buildUsersJson());
            }
            // These three extras exist only in this branch, so UploadActivity receives comment
            // data only when it is started for a result.
            intent.putExtra("parent_comment_seq_tag", activity.parentCommentSeq);
            intent.putExtra("comment_content_tag", activity.commentContent);
            intent.putExtra("mentioned_user_seq_tag", activity.mentionedUserSeq);

            // Request code 12 routes UploadActivity's result back to
            // EditActivity.onActivityResult.
            activity.startActivityForResult(intent, 12);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), UploadActivity.class);
            intent.putExtra("image_path_tag", imagePath);
            if (activity.hasOtherAssets()) {
                intent.putExtra("characters_tag", activity.buildUsersJson());
            }
            // No result is requested here, so EditActivity gets nothing back from this upload.
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        }
    }
}
