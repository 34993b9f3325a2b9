/*
 * Second step of device registration at login. When the FCM token task completes, it stores the
 * token and sends a validate request carrying the stored device UUID and push token, which
 * ValidateCallback handles. A failed task is only logged, and no request is sent.
 */
package app.ui;

import app.remote.ApiService;
import android.util.Log;

import app.support.AppUtils;

import com.torvovio.line.android.contents.model.ValidateResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import retrofit2.Call;

public final class FcmTokenCompleteListener implements OnCompleteListener<String>
{
    public final LoginHomeFragment host;

    public FcmTokenCompleteListener(LoginHomeFragment loginHomeFragment)
    {
        this.host = loginHomeFragment;
    }

    @Override
    public final void onComplete(Task<String> task)
    {
        if (!task.isSuccessful())
        {
            Log.w("athens_logging",
                  "Fetching FCM registration token failed",
                  task.getException());
        }
        else
        {
            String pushToken = task.getResult();
            // The token is saved first and then read back through AppUtils.getFcmToken, so the
            // request carries the stored value.
            AppUtils.saveFcmToken(host.requireContext(), pushToken);
            HashMap<String, String> params = new HashMap<>();
            // FcmTokenSuccessListener saved this UUID before starting this step.
            params.put("uuid", AppUtils.getUuid(host.requireContext()));
            params.put("pushToken", AppUtils.getFcmToken(host.requireContext()));
            RetrofitClient retrofitClient = RetrofitClient.getInstance(host.requireContext());
            ApiService api = retrofitClient.createApi();
            Call<ValidateResponse> apicall = api.validate(params);
            apicall.enqueue(new ValidateCallback(host, host.requireContext(), apicall));
        }
    }
}
