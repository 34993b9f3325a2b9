/*
 * On click, a guest is sent to SignUpActivity, which slides up from the bottom. Any other user has
 * the editor's selection cleared and the image saved with saveImage(true). The same two events are
 * logged on both paths.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.support.ComponentHolder;
import app.support.AppUtils;

public final class UploadClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public UploadClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isGuest(activity.getApplicationContext())) {
            Intent intent = new Intent(activity, SignUpActivity.class);
            // This entry point sets the "refresh when logged in tag" extra to false.
            intent.putExtra("refresh when logged in tag", false);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        } else {
            // clearSelection runs before saveImage, so the save starts with no layer selected.
            activity.editorFragment.clearSelection();
            activity.editorFragment.saveImage(true);
        }
        // These events are logged for guests too, even though nothing is saved on that path.
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_upload_after_save");
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_save_wallpaper");
    }
}
