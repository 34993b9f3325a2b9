package app.ui;

import android.content.Context;
import android.content.Intent;

import app.remote.ApiCallback;
import app.support.AppUtils;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import xc.a0_2;
import xc.b_2;

public final class ValidateCallback extends ApiCallback<ValidateResponse> {
    public final LoginHomeFragment owner;

    public ValidateCallback(final LoginHomeFragment activity, final Context context, final b_2<ValidateResponse> apiCall) {
        super(context, apiCall);
        this.owner = activity;
    }

    /**
     * This override does nothing and skips the base handling.
     */
    @Override
    public final void b(final b_2<ValidateResponse> call, final Throwable t) {
    }

    @Override
    public final void c(final b_2<ValidateResponse> call, final a0_2<ValidateResponse> response) {
        super.c(call, response);
        // Stops when the owner is no longer alive, before anything is saved.
        if (!LoginHomeFragment.isFragmentAlive(owner)){
            return;
        }
        if (response.b == null) {
            return;
        }
        if (!response.a()) {
            return;
        }
        // User, token and refresh token are all saved before the activity changes, so the next
        // screen can read them.
        final ValidateResponse data = (ValidateResponse) response.b;
        final User user = data.getData().getUser();
        final String token = data.getData().getToken();
        final String refreshToken = data.getData().getRefreshToken();

        AppUtils.saveUser(owner.T(), user);
        AppUtils.saveToken(owner.T(), token);
        AppUtils.saveRefreshToken(owner.T(), refreshToken);

        if (owner.i() != null) {
            // owner.i() must be a SignUpActivity. With openMainOnFinish, MainActivity starts in a
            // fresh task that clears the old one. The sign-up activity is finished either way.
            if(((SignUpActivity) owner.i()).openMainOnFinish){
                final Intent i = new Intent(owner.i().getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                owner.Y(i);
            }
            owner.i().finish();
        }
    }
}
