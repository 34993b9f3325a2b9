package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import java.util.HashMap;

public final class SignUpClickListener implements View.OnClickListener {

    public final SignUpInputFragment owner;

    public SignUpClickListener(SignUpInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SignUpInputFragment owner = this.owner;
        // Sends sign-up only when isSignUpEnabled. Otherwise it shows a warning toast, which is
        // skipped when i() is null.
        if (owner.isSignUpEnabled) {
            String email = owner.binding.emailInput.getText().toString();

            // 사용자명은 대문자로 변환하여 전송
            String username = owner.binding.usernameInput.getText().toString().toUpperCase();
            String password = owner.binding.passwordInput.getText().toString();

            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("username", username);
            params.put("password", password);

            // Email, uppercased username and password go in one map. The reply goes to
            // UserLoginCallback.
            xc.b_2<UserResponse> call = RetrofitClient.getInstance(owner.T()).createApi().signUp(params);
            UserLoginCallback callback = new UserLoginCallback(owner, owner.T(), call);
            call.m(callback);
        } else if (owner.i() != null) {
            FragmentUtils.makeToast(owner.i(), owner.p(R.string.sign_up_check_input_warning)).show();
        }
    }
}
