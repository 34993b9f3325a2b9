/*
 * Submits the login form of LoginHomeFragment. When canSubmit allows it, the email and password
 * fields are sent as a sign-in request whose reply goes to LoginCallback2. Otherwise a warning
 * toast asks the user to check the input.
 */
package app.ui;

import android.view.View;

import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;

import java.util.HashMap;

import retrofit2.Call;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginHomeFragment holder;

    public LoginClickListener(LoginHomeFragment loginHomeFragment) {
        this.holder = loginHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        // A click while canSubmit is false never reaches the network.
        if (this.holder.canSubmit) {
            String email = this.holder.binding.emailInput.getText().toString();
            String password = this.holder.binding.passwordInput.getText().toString();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            params.put("password", password);
            Call<UserResponse> apiCall = RetrofitClient.getInstance(this.holder.requireContext()).createApi().signIn(params);
            apiCall.enqueue(new LoginCallback2(this.holder, this.holder.requireContext(), apiCall));
        } else if (this.holder.getActivity() != null) {
            FragmentUtils.makeToast(this.holder.getActivity(), this.holder.getString(R.string.sign_up_check_input_warning)).show();
        }
    }
}
