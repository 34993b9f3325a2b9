/*
 * Finishes sign-up once a validate request succeeds. c stores the returned user, token and refresh
 * token. Then, if the fragment still has an activity, it opens FollowUserActivity and finishes the
 * sign-up screen. Failures in b are ignored, and an unsuccessful response or one without a body
 * changes nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.remote.ApiCallback;
import app.support.AppUtils;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class ValidateResponseCallback extends ApiCallback<ValidateResponse> {

    public final SignUpHomeFragment fragment;

    public ValidateResponseCallback(SignUpHomeFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<ValidateResponse> call, Throwable t) {
        // Do nothing
    }

    @Override
    public final void c(Call<ValidateResponse> call, Response<ValidateResponse> response) {
        super.c(call, response);
        Object body = response.body();
        if (body != null && response.isSuccessful()) {
            ValidateResponse validateResponse = (ValidateResponse) body;
            User user = validateResponse.getData().getUser();
            String token = validateResponse.getData().getToken();
            String refreshToken = validateResponse.getData().getRefreshToken();

            // Saving comes before the activity check, so the data is stored even when no screen
            // switch follows.
            AppUtils.saveUser(context, user);
            AppUtils.saveToken(context, token);
            AppUtils.saveRefreshToken(context, refreshToken);

            // getActivity gives null once the fragment is detached, and then the screen switch is
            // skipped.
            if (fragment.getActivity() != null) {
                Intent intent = new Intent(fragment.getActivity().getApplicationContext(), FollowUserActivity.class);
                // The host activity must be a SignUpActivity, or these casts throw. Its
                // openMainOnFinish flag is passed on under this extra key.
                intent.putExtra("clear task when finish tag", ((SignUpActivity) fragment.getActivity()).openMainOnFinish);
                if (((SignUpActivity) fragment.getActivity()).openMainOnFinish) {
                    // When the flag is set, FollowUserActivity starts in a fresh task and the
                    // existing task is cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                fragment.startActivity(intent);
                // Finishing the activity removes the sign-up screen from the back stack even when
                // the task flags were not set.
                fragment.getActivity().finish();
            }
        }
    }
}
