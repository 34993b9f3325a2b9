package app.ui;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import java.util.HashMap;

public final class FacebookLoginCallback implements j3.p_2<h4.b0_2> {
    public final LoginHomeFragment fragment;

    public FacebookLoginCallback(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * a() and onCancel show the same error toast, and only while the fragment is alive and
     * attached.
     */
    @Override
    public final void a() {
        LoginHomeFragment owner = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(owner) || owner.i() == null) {
            return;
        }

        FragmentUtils.makeToast(owner.i(), owner.p(R.string.error_toast_message)).show();
    }

    /**
     * Sends result.a.q as "code" with provider "facebook" to oauthLogin. LoginCallback handles the
     * reply.
     */
    @Override
    public final void b(h4.b0_2 result) {
        LoginHomeFragment owner = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(owner)) {
            return;
        }

        String accessToken = result.a.q;

        HashMap<String, String> map = new HashMap<>();
        map.put("code", accessToken);
        map.put("oauth_provider", "facebook");

        xc.b_2<UserResponse> call = RetrofitClient.getInstance(owner.T()).createApi().oauthLogin(map);
        LoginCallback callback = new LoginCallback(owner, owner.T(), call);
        call.m(callback);
    }

    @Override
    public final void onCancel() {
        LoginHomeFragment owner = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(owner) || owner.i() == null) {
            return;
        }

        FragmentUtils.makeToast(owner.i(), owner.p(R.string.error_toast_message)).show();
    }
}
