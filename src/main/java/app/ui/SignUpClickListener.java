/*
 * Handles the sign-up button. When the fragment marks its input as valid, it sends the entered
 * email, username and password to the sign-up endpoint. Otherwise it shows a toast asking the user
 * to check the input.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.UserResponse;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;

import java.util.HashMap;
import retrofit2.Call;

public final class SignUpClickListener implements View.OnClickListener {

    public final SignUpInputFragment owner;

    public SignUpClickListener(SignUpInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SignUpInputFragment owner = this.owner;
        // isSignUpEnabled is kept by the fragment, and this listener does no validation of its
        // own.
        if (owner.isSignUpEnabled) {
            String email = owner.binding.emailInput.getText().toString();

            // 사용자명은 대문자로 변환하여 전송
            String username = owner.binding.usernameInput.getText().toString().toUpperCase();
            String password = owner.binding.passwordInput.getText().toString();

            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("username", username);
            params.put("password", password);

            // The request runs asynchronously; UserLoginCallback gets the fragment and its context
            // to handle the reply.
            Call<UserResponse> call = RetrofitClient.getInstance(owner.requireContext()).createApi().signUp(params);
            UserLoginCallback callback = new UserLoginCallback(owner, owner.requireContext(), call);
            call.enqueue(callback);
        } else if (owner.getActivity() != null) {
            FragmentUtils.makeToast(owner.getActivity(), owner.getString(R.string.sign_up_check_input_warning)).show();
        }
    }
}
