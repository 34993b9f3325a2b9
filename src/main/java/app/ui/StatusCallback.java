/*
 * Handles the result of a status request made from a UserActionDialog. A failure shows an error
 * toast. A successful response with a body dismisses the dialog and shows an OptionsDialog2 over
 * the ProfileFragment's activity, sized to fill the window. Both paths first check that the
 * dialog's owning fragment is still active.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class StatusCallback extends ApiCallback<StatusResponse> {
  public final UserActionDialog dialogFragment;

  public StatusCallback(UserActionDialog dialogFragment, Context context,
      retrofit2.Call<StatusResponse> call) {
    super(context, call);
    this.dialogFragment = dialogFragment;
  }

  @Override
  public final void b(retrofit2.Call<StatusResponse> call, Throwable t) {
    UserActionDialog dialogFragment = this.dialogFragment;
    if (!FragmentUtils.isActive(dialogFragment.fragment)) {
      return;
    }
    Toast.makeText(dialogFragment.getContext(),
        dialogFragment.getContext().getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void c(retrofit2.Call<StatusResponse> call, retrofit2.Response<StatusResponse> response) {
    super.c(call, response);
    UserActionDialog dialogFragment = this.dialogFragment;
    if (!FragmentUtils.isActive(dialogFragment.fragment)) {
      return;
    }
    StatusResponse responseBody = response.body();
    // An unsuccessful response or an empty body leaves the dialog open with no message.
    if (responseBody == null || !response.isSuccessful()) {
      return;
    }
    dialogFragment.dismiss();
    // The owning fragment is cast to ProfileFragment, so this path expects the dialog to have been
    // opened from a profile screen.
    Fragment contextFragment = (ProfileFragment) dialogFragment.fragment;
    if (contextFragment.getActivity() == null) {
      return;
    }
    Dialog dialog = new OptionsDialog2(contextFragment.getActivity());
    // The dialog is shown before its window attributes are changed. The current attributes are
    // copied in first, so only the width and height differ.
    dialog.show();
    android.view.Window window = dialog.getWindow();
    WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, window);
    params.copyFrom(dialog.getWindow().getAttributes());
    params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
    dialog.getWindow().setAttributes(params);
  }
}
