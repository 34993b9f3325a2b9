/*
 * Opens the email verification dialog once the certificate request gets a response. On a response
 * it shows a full-screen EmailVerificationDialog for the address. When that dialog is dismissed,
 * FinishOnDismissListener closes the activity. On a Throwable it shows an error alert. Both paths
 * first check that the activity is still alive.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import app.remote.ApiCallback;
import app.ui.EmailVerificationDialog;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class EmailVerifyDialogCallback extends ApiCallback<StatusResponse> {

    public final EmailVerificationActivity activity;
    public final String email;

    public EmailVerifyDialogCallback(EmailVerificationActivity activity, Context applicationContext, Call<StatusResponse> apiCall, String emailAddress) {
        super(applicationContext, apiCall);
        this.activity = activity;
        this.email = emailAddress;
    }

    @Override
    public void b(Call<StatusResponse> call, Throwable t) {
        // The base handling runs before the alert, whether or not the activity is still alive.
        super.b(call, t);
        EmailVerificationActivity activity2 = this.activity;
        int i = EmailVerificationActivity.REQUEST_CODE;
        if (FragmentUtils.isAlive(activity2)) {
            FragmentUtils.createAlertDialog(activity2, activity2.getString(R.string.error_toast_message)).show();
        }
    }

    @Override
    public void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.c(call, response);

        EmailVerificationActivity activity2 = this.activity;
        int i = EmailVerificationActivity.REQUEST_CODE;

        // The response body and status are not checked, so any response, including an error code
        // or an empty body, opens the dialog.
        if (!FragmentUtils.isAlive(activity2)) {
            return;
        }
        Dialog dialog = new EmailVerificationDialog(activity2, this.email);
        dialog.show();
        // copyFrom loads the window's current attributes into these params, so only width and
        // height change when they are applied.
        WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT in Android layout params, so the dialog fills the window in both
        // directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        dialog.getWindow().setAttributes(layoutParams);

        // Dismissing the dialog in any way finishes the activity, which ends the verification
        // screen.
        dialog.setOnDismissListener(new FinishOnDismissListener(activity2));
    }
}
