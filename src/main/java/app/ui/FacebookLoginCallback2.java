package app.ui;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import xc.b_2;

public final class FacebookLoginCallback2 implements j3.p_2<h4.b0_2> {

    public final SignUpHomeFragment fragment;

    public FacebookLoginCallback2(SignUpHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This path and onCancel show the same error toast. Both are skipped unless the fragment is
     * ready and attached.
     */
    @Override
    public void a() {
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            if (fragment.i() != null) {
                FragmentUtils.makeToast(fragment.i(), fragment.p(R.string.error_toast_message)).show();
            }
        }
    }

    @Override
    public void b(h4.b0_2 result) {
        // The result is ignored unless the fragment is ready.
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            String token = result.a.q;

            HashMap<String, String> params = new HashMap<>();
            // The token is sent as "code", with "facebook" as the OAuth provider.
            params.put("code", token);
            params.put("oauth_provider", "facebook");

            b_2<UserResponse> call = RetrofitClient.getInstance(fragment.T())
                    .createApi()
                    .signUpWithOAuth(params);

            // SignupCallback handles the server's answer for this fragment.
            call.m(new SignupCallback(fragment, fragment.T(), call));
        }
    }

    @Override
    public void onCancel() {
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            if (fragment.i() != null) {
                FragmentUtils.makeToast(fragment.i(), fragment.p(R.string.error_toast_message)).show();
            }
        }
    }

}
