package app.ui;

import android.view.View;

import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;

import java.util.HashMap;

import xc.b_2;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginHomeFragment holder;

    public LoginClickListener(LoginHomeFragment loginHomeFragment) {
        this.holder = loginHomeFragment;
    }

    /**
     * Submits only when canSubmit is set; otherwise it warns, and only when i() is non-null.
     */
    @Override
    public final void onClick(View view) {
        if (this.holder.canSubmit) {
            String email = this.holder.binding.emailInput.getText().toString();
            String password = this.holder.binding.passwordInput.getText().toString();
            // Credentials are sent as a map with the keys "email" and "password", exactly as
            // typed.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            params.put("password", password);
            b_2<UserResponse> apiCall = RetrofitClient.getInstance(this.holder.T()).createApi().login(params);
            apiCall.m(new LoginCallback2(this.holder, this.holder.T(), apiCall));
        } else if (this.holder.i() != null) {
            FragmentUtils.makeToast(this.holder.i(), this.holder.p(R.string.sign_up_check_input_warning)).show();
        }
    }
}
