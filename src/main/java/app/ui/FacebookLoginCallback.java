/*
 * Handles the result of a Facebook login for the login home fragment. On success it forwards the
 * Facebook access token to the app's OAuth sign-in endpoint and lets LoginCallback handle the
 * server reply. On error or cancel it only shows the generic error toast. Each path first checks
 * that the fragment is still alive, because the callback runs asynchronously.
 */
package app.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import java.util.HashMap;
import retrofit2.Call;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LoginHomeFragment fragment;

    public FacebookLoginCallback(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(FacebookException error) {
        LoginHomeFragment owner = this.fragment;
        // Both checks are needed here: the toast is built from getActivity(), which is null once
        // the fragment is detached.
        if (!LoginHomeFragment.isFragmentAlive(owner) || owner.getActivity() == null) {
            return;
        }

        FragmentUtils.makeToast(owner.getActivity(), owner.getString(R.string.error_toast_message)).show();
    }

    @Override
    public final void onSuccess(LoginResult result) {
        LoginHomeFragment owner = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(owner)) {
            return;
        }

        // The token string is sent as the "code" value with provider "facebook". The request runs
        // asynchronously, and LoginCallback gets the fragment and its context.
        String accessToken = result.getAccessToken().getToken();

        HashMap<String, String> map = new HashMap<>();
        map.put("code", accessToken);
        map.put("oauth_provider", "facebook");

        Call<UserResponse> call = RetrofitClient.getInstance(owner.requireContext()).createApi().signInOAuth(map);
        LoginCallback callback = new LoginCallback(owner, owner.requireContext(), call);
        call.enqueue(callback);
    }

    @Override
    public final void onCancel() {
        LoginHomeFragment owner = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(owner) || owner.getActivity() == null) {
            return;
        }

        // Cancelling the login shows the same error toast as a failure, so the user sees no
        // separate cancel message.
        FragmentUtils.makeToast(owner.getActivity(), owner.getString(R.string.error_toast_message)).show();
    }
}
