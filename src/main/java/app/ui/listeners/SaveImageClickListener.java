/*
 * Save button handler for the edit screen. It refuses to save an empty canvas; otherwise it saves
 * the image or asks for storage permission, and in either of those cases it logs two analytics
 * events.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.support.ComponentHolder;
import app.util.FragmentUtils;

public final class SaveImageClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public SaveImageClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The canvas counts as empty only when both assetViews and textStickers are empty, so a
        // single text sticker is enough to save.
        if (activity.assetViews.size() == 0 && activity.textStickers.size() == 0) {
            // Only show the toast when it is not already on screen
            if (activity.toast == null || activity.toast.getView() == null || !activity.toast.getView().isShown()) {
                activity.toast = FragmentUtils.makeToast(activity, activity.getString(R.string.add_one_asset));
                activity.toast.show();
            }
            return;
        }

        // A result of 0 is PackageManager.PERMISSION_GRANTED. Without the permission, the request
        // is made with code 1 and this tap does not call saveImage.
        boolean permissionGranted = (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
        if (permissionGranted) {
            activity.saveImage();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }

        ComponentHolder.getInstance(activity.getApplicationContext())
                       .logEvent("click_edit_save_wallpaper");
        ComponentHolder.getInstance(activity.getApplicationContext())
                       .logEvent("save_image_total");
    }
}
