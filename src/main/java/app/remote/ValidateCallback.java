package app.remote;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;

import app.support.AppUtils;

import xc.a0_2;
import xc.b_2;
import xc.d_2;

/**
 * Stores the user and tokens from a validate reply, then repeats the request held by target.
 */
public final class ValidateCallback implements d_2<ValidateResponse> {
    public final ApiCallback target;

    public ValidateCallback(ApiCallback target) {
        this.target = target;
    }

    /**
     * The Throwable is ignored, and target hears nothing from this path.
     */
    @Override
    public void b(b_2<ValidateResponse> call, Throwable t) {
    }

    @Override
    public void c(b_2<ValidateResponse> call, a0_2<ValidateResponse> response) {
        // Nothing is stored or repeated unless both checks pass.
        if (response.b != null && response.a()) {
            ValidateResponse decodedResponse = response.b;
            User user = decodedResponse.getData().getUser();
            String newToken = decodedResponse.getData().getToken();
            String refreshToken = decodedResponse.getData().getRefreshToken();
            // These are saved before the retry because AuthHeaderInterceptor reads the tokens when
            // it builds the repeated request.
            AppUtils.saveUser(target.context, user);
            AppUtils.saveToken(target.context, newToken);
            AppUtils.saveRefreshToken(target.context, refreshToken);
            // retry the original request with the refreshed tokens
            target.call.clone().m(target);
        }
    }
}
