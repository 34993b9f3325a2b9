/*
 * Handles a StatusResponse call for AccountDetailActivity. Once this callback gets a response and
 * the screen still passes FragmentUtils.isAlive, it restarts the app at SplashActivity in a fresh
 * task. The Throwable override only hands off to ApiCallback.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.AccountDetailActivity;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;

public final class AccountDeleteCallback extends ApiCallback<StatusResponse> {
    public final AccountDetailActivity activity;

    public AccountDeleteCallback(AccountDetailActivity activity, Context context, Call<StatusResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    @Override
    public final void b(Call<StatusResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The base handling runs first. The liveness check then skips navigation for an activity
        // that FragmentUtils.isAlive rejects.
        super.c(call, response);
        if (!FragmentUtils.isAlive(activity)) {
            return;
        }

        // Neither the body nor the status code is inspected, so any response that gets this far
        // restarts at the splash screen.
        Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so Back
        // cannot return to the account screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
