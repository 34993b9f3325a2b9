/*
 * Opens the gallery for a profile image if read access to external storage is already granted, and
 * otherwise asks the user for that permission. The sliding panel is collapsed in both cases.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public StoragePermissionClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = EditProfileActivity.REQUEST_CODE;
        EditProfileActivity activity = this.activity;

        Context context = activity.getApplicationContext();
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            activity.openGallery();
        } else {
            // 11 is the request code that comes back in the activity's onRequestPermissionsResult.
            // The request is asynchronous, so the gallery is not opened here after asking.
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 11);
        }

        activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
