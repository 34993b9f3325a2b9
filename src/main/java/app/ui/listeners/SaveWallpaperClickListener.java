/*
 * Handles EditActivity's save-wallpaper button. With no asset views and no text stickers, it shows
 * the add_one_asset toast. Otherwise it calls shareImage if WRITE_EXTERNAL_STORAGE is granted, or
 * asks for that permission, and logs two events.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.support.ComponentHolder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.util.FragmentUtils;

public final class SaveWallpaperClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public SaveWallpaperClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.assetViews.size() == 0 && activity.textStickers.size() == 0) {
            // show the hint only if it is not already on screen
            Toast toast = activity.toast;
            // The toast is kept in activity.toast so the next tap can check it. A null toast or
            // null view counts as not shown, so a new one is made.
            if (toast == null || toast.getView() == null || !activity.toast.getView().isShown()) {
                (activity.toast = FragmentUtils.makeToast(activity, activity.getString(R.string.add_one_asset))).show();
            }
        } else {
            // 0 is PackageManager.PERMISSION_GRANTED, so with the permission granted the tap goes
            // straight to shareImage.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                activity.shareImage();
            } else {
                // Request code 2 identifies this request in EditActivity's permission result.
                // Nothing is shared on this tap.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
            // Both events are logged whether sharing began or permission was requested, but never
            // in the empty case.
            ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_save_wallpaper");
            ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("save_image_total");
        }
    }
}
