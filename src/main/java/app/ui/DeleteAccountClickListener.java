/*
 * Click handler for the account-deletion dialog. It closes the dialog first, then sends an
 * asynchronous delete-user request, and AccountDeleteCallback handles the response.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.AccountDetailActivity;

import app.remote.ApiService;
import app.remote.RetrofitClient;
import app.ui.listeners.AccountDeleteCallback;
import retrofit2.Call;

public final class DeleteAccountClickListener implements View.OnClickListener
{
    public final DeleteAccountDialog2 host;

    public DeleteAccountClickListener(DeleteAccountDialog2 deleteAccountDialog)
    {
        this.host = deleteAccountDialog;
    }

    @Override
    public final void onClick(View v)
    {
        host.dismiss();
        // The dialog's activity must be an AccountDetailActivity or this cast throws. The callback
        // receives that activity, its application context and the call itself.
        AccountDetailActivity activity = (AccountDetailActivity) host.activity;
        RetrofitClient retrofitClient = RetrofitClient
                .getInstance(activity
                                     .getApplicationContext());

        ApiService api = retrofitClient.createApi();
        Call<StatusResponse> apicall = api.deleteUser();
        apicall.enqueue(new AccountDeleteCallback(activity, activity
                .getApplicationContext(), apicall));
    }
}
