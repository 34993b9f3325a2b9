/*
 * Handles the server's answer to a password change request for ChangePasswordActivity. A failure
 * shows the generic error toast. A successful answer with a body rewrites the description and
 * button labels to their done texts and sets the activity's passwordChanged flag. Both paths first
 * check the activity with FragmentUtils.isActivityValid and do nothing more if that check fails.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.TextView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.ChangePasswordActivity;

import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.util.FragmentUtils;

public final class ChangePasswordCallback
  extends ApiCallback<StatusResponse>
{
  /**
   * Activity whose views and flag this callback updates.
   */
  public final ChangePasswordActivity activity;
  
  public ChangePasswordCallback(ChangePasswordActivity paramChangePasswordActivity, Context paramContext, Call<StatusResponse> paramApiCall)
  {
    super(paramContext, paramApiCall);
    this.activity = paramChangePasswordActivity;
  }
  
  @Override
  public final void onFailure(Call<StatusResponse> paramApiCall, Throwable paramThrowable)
  {
    ChangePasswordActivity activity = this.activity;
    if (!FragmentUtils.isActivityValid(activity)) {
      return;
    }
    FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
  }
  
  @Override
  public final void onResponse(Call<StatusResponse> paramApiCall, Response<StatusResponse> paramApiResponse2)
  {
    // Unlike onFailure, this runs the ApiCallback handling before the activity check, so the base
    // handling happens even when the activity is no longer valid.
    super.onResponse(paramApiCall, paramApiResponse2);
    ChangePasswordActivity activity = this.activity;
    if (!FragmentUtils.isActivityValid(activity)) {
      return;
    }
    // A non-2xx answer or an empty body leaves the screen as it was, with no toast.
    if ((paramApiResponse2.body() != null) && (paramApiResponse2.isSuccessful()))
    {
      activity.binding.descriptionView.setText(activity.getString(R.string.change_password_done_description));
      activity.binding.doneButton.setText(activity.getString(R.string.done));
      activity.passwordChanged = true;
    }
  }
}
