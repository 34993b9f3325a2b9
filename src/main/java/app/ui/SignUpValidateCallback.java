package app.ui;

import android.content.Context;
import android.content.Intent;

import app.remote.ApiCallback;
import app.support.AppUtils;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

import xc.a0_2;
import xc.b_2;

public final class SignUpValidateCallback extends ApiCallback<ValidateResponse> {
    public final SignUpInputFragment fragment;

    public SignUpValidateCallback(SignUpInputFragment signUpInputFragment, Context context, b_2 apiCall) {
        super(context, apiCall);
        this.fragment = signUpInputFragment;
    }

    /**
     * Failures are ignored; the sign-up screen stays as it is.
     */
    @Override
    public final void b(b_2<ValidateResponse> apiCall, Throwable th) {
    }

    /**
     * Stores user, token and refresh token before leaving, so the next screen finds them saved.
     */
    @Override
    public final void c(b_2<ValidateResponse> apiCall, a0_2<ValidateResponse> response) {
        super.c(apiCall, response);
        ValidateResponse body = response.b;
        if (body != null && response.a()) {
            ValidateResponse validateResponse = body;
            User user = validateResponse.getData().getUser();
            String token = validateResponse.getData().getToken();
            String refreshToken = validateResponse.getData().getRefreshToken();
            Context context = this.fragment.T();
            AppUtils.saveUser(context, user);
            AppUtils.saveToken(this.fragment.T(), token);
            AppUtils.saveRefreshToken(this.fragment.T(), refreshToken);
            // Navigation is skipped when i() is null; the credentials are still saved.
            if (this.fragment.i() != null) {
                Intent intent = new Intent(this.fragment.i().getApplicationContext(), FollowUserActivity.class);
                // The flag is forwarded so the next screen can behave the same way when it
                // finishes.
                intent.putExtra("clear task when finish tag", ((SignUpActivity) this.fragment.i()).clearTaskWhenFinish);
                if (((SignUpActivity) this.fragment.i()).clearTaskWhenFinish) {
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the new
                    // screen starts a fresh task.
                    intent.setFlags(268468224);
                }
                this.fragment.Y(intent);
                // Finished after Y(intent) so it does not stay in the back stack.
                this.fragment.i().finish();
            }
        }
    }
}
