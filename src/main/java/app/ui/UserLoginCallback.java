package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;

public final class UserLoginCallback extends ApiCallback<UserResponse> {
  public final SignUpInputFragment fragment;

  public UserLoginCallback(SignUpInputFragment fragment, Context context, xc.b_2<UserResponse> call) {
    super(context, call);
    this.fragment = fragment;
  }

  @Override
  public final void b(xc.b_2<UserResponse> call, Throwable t) {
    SignUpInputFragment fragment = this.fragment;
    if (!SignUpInputFragment.isFragmentReady(fragment)) {
      return;
    }
    // The toast needs i(); without it the failure is silent.
    if (fragment.i() == null) {
      return;
    }
    FragmentUtils.makeToast(fragment.i(),
            fragment.p(R.string.error_toast_message)).show();
  }

  @Override
  public final void c(xc.b_2<UserResponse> call, xc.a0_2<UserResponse> response) {
    super.c(call, response);
    SignUpInputFragment fragment = this.fragment;
    if (!SignUpInputFragment.isFragmentReady(fragment)) {
      return;
    }
    UserResponse responseBody = response.b;
    if (responseBody == null || !response.a()) {
      return;
    }
    // When data is null, nothing is saved and an error toast is shown instead.
    if (responseBody.getData() != null) {
      User u = responseBody.getData().getUser();
      String token = responseBody.getData().getToken();
      String refreshToken = responseBody.getData().getRefreshToken();
      // The user and both tokens are stored before onSessionSaved runs, and the id lookup starts
      // only after that.
      AppUtils.saveUser(fragment.T(), u);
      AppUtils.saveToken(fragment.T(), token);
      AppUtils.saveRefreshToken(fragment.T(), refreshToken);
      AppUtils.onSessionSaved(fragment.T());
      Object installationsRef = e9.d_2.m;
      s6.v_2 idTask = ((e9.d_2) x7.c_2.c().b(e9.e.class)).getId();
      PushTokenListener listener = new PushTokenListener(fragment);
      s6.t_2 executor = s6.i_2.a;
      // Both listeners are registered on idTask with the same executor.
      idTask.d(executor, listener);
      idTask.c(executor, new FragmentErrorListener(fragment));
    } else if (FragmentUtils.isActive(fragment)) {
      if (fragment.i() == null) {
        return;
      }
      FragmentUtils.makeToast(fragment.i(),
              fragment.p(R.string.error_toast_message)).show();
    }
  }
}
