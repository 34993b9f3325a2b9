/*
 * On tap, opens an UploadDialog over the upload screen and widens its window to match the parent's
 * width.
 */
package app.feed.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import app.util.FragmentUtils;
import app.ui.UploadDialog;

public final class UploadDialogClickListener implements View.OnClickListener {

  public final UserAvatarAdapter2.UserAvatarHolder holder;

  public UploadDialogClickListener(UserAvatarAdapter2.UserAvatarHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    Activity activity = holder.adapter.activity;
    // Nothing happens unless FragmentUtils reports the activity alive. The cast requires the
    // activity to be an UploadActivity.
    if (FragmentUtils.isActivityAlive(activity)) {
      Dialog dialog = new UploadDialog((UploadActivity) activity, ((UploadActivity) activity).layout);
      dialog.show();

      // Done after show(). Copying the current attributes first means only the width is changed.
      WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
      params.copyFrom(dialog.getWindow().getAttributes());
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setAttributes(params);
    }
  }
}
