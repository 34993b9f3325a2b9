/*
 * Handles the sign-up or login response for SignUpInputFragment. A network failure shows an error
 * toast. A successful response that carries data stores the user, access token and refresh token,
 * signals that the session was saved, and then asks Firebase Installations for the installation
 * id. That id goes to PushTokenListener on success, or the error goes to FragmentErrorListener on
 * failure. A successful response without data shows the same error toast.
 */
package app.ui;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.installations.FirebaseInstallations;
import java.util.concurrent.Executor;
import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import retrofit2.Call;
import retrofit2.Response;

public final class UserLoginCallback extends ApiCallback<UserResponse> {
  public final SignUpInputFragment fragment;

  public UserLoginCallback(SignUpInputFragment fragment, Context context, Call<UserResponse> call) {
    super(context, call);
    this.fragment = fragment;
  }

  @Override
  public final void b(Call<UserResponse> call, Throwable t) {
    SignUpInputFragment fragment = this.fragment;
    if (!SignUpInputFragment.isFragmentReady(fragment)) {
      return;
    }
    if (fragment.getActivity() == null) {
      return;
    }
    FragmentUtils.makeToast(fragment.getActivity(),
            fragment.getString(R.string.error_toast_message)).show();
  }

  @Override
  public final void c(Call<UserResponse> call, Response<UserResponse> response) {
    // The base handling runs first, even when the fragment is no longer ready.
    super.c(call, response);
    SignUpInputFragment fragment = this.fragment;
    if (!SignUpInputFragment.isFragmentReady(fragment)) {
      return;
    }
    UserResponse responseBody = response.body();
    // An unsuccessful response or an empty body is dropped without any message.
    if (responseBody == null || !response.isSuccessful()) {
      return;
    }
    if (responseBody.getData() != null) {
      User u = responseBody.getData().getUser();
      String token = responseBody.getData().getToken();
      String refreshToken = responseBody.getData().getRefreshToken();
      // The session is saved before the id request, so both listeners run only after the
      // credentials are stored.
      AppUtils.saveUser(fragment.requireContext(), u);
      AppUtils.saveToken(fragment.requireContext(), token);
      AppUtils.saveRefreshToken(fragment.requireContext(), refreshToken);
      AppUtils.onSessionSaved(fragment.requireContext());
      Task<String> idTask = FirebaseInstallations.getInstance().getId();
      PushTokenListener listener = new PushTokenListener(fragment);
      // Both listeners run on the main thread, so they can update the fragment's views directly.
      Executor executor = TaskExecutors.MAIN_THREAD;
      idTask.addOnSuccessListener(executor, listener);
      idTask.addOnFailureListener(executor, new FragmentErrorListener(fragment));
    } else if (FragmentUtils.isActive(fragment)) {
      if (fragment.getActivity() == null) {
        return;
      }
      FragmentUtils.makeToast(fragment.getActivity(),
              fragment.getString(R.string.error_toast_message)).show();
    }
  }
}
