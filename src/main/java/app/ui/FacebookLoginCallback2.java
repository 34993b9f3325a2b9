/*
 * Receives the Facebook login SDK result for the sign-up home screen. On success it sends the
 * access token to the server's OAuth sign-in endpoint with facebook as the provider, and
 * SignupCallback handles the reply. On error or cancel it shows the generic error toast. Every
 * branch first checks that the fragment is ready, so results arriving after the screen is gone are
 * dropped.
 */
package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import retrofit2.Call;

public final class FacebookLoginCallback2 implements FacebookCallback<LoginResult> {

    public final SignUpHomeFragment fragment;

    public FacebookLoginCallback2(SignUpHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(FacebookException error) {
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            if (fragment.getActivity() != null) {
                FragmentUtils.makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message)).show();
            }
        }
    }

    @Override
    public void onSuccess(LoginResult result) {
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            // The token is sent under the key code together with the provider name. The request is
            // queued asynchronously, and its response goes to SignupCallback.
            String token = result.getAccessToken().getToken();

            HashMap<String, String> params = new HashMap<>();
            params.put("code", token);
            params.put("oauth_provider", "facebook");

            Call<UserResponse> call = RetrofitClient.getInstance(fragment.requireContext())
                    .createApi()
                    .signInOAuth(params);

            call.enqueue(new SignupCallback(fragment, fragment.requireContext(), call));
        }
    }

    @Override
    public void onCancel() {
        // A cancelled login is reported with the same error toast as a failure.
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            if (fragment.getActivity() != null) {
                FragmentUtils.makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message)).show();
            }
        }
    }

}
