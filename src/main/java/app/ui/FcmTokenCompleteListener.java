package app.ui;

import android.util.Log;

import app.support.AppUtils;

import com.torvovio.line.android.contents.model.ValidateResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import s6.Task;
import s6.ViewEventListener;
import xc.ApiCall;

public final class FcmTokenCompleteListener implements ViewEventListener<String>
{
    public final LoginHomeFragment host;

    public FcmTokenCompleteListener(LoginHomeFragment loginHomeFragment)
    {
        this.host = loginHomeFragment;
    }

    @Override
    public final void onComplete(Task<String> task)
    {
        // A failed token fetch is only logged with its exception; no validation request is sent.
        if (!task.m())
        {
            Log.w("athens_logging",
                  "Fetching FCM registration token failed",
                  task.h());
        }
        else
        {
            String pushToken = task.i();
            // The token is stored first. Both params are then read back from AppUtils.
            AppUtils.saveFcmToken(host.T(), pushToken);
            HashMap<String, String> params = new HashMap<>();
            // The uuid was saved by FcmTokenSuccessListener before the token fetch started.
            params.put("uuid", AppUtils.getUuid(host.T()));
            params.put("pushToken", AppUtils.getFcmToken(host.T()));
            RetrofitClient retrofitClient = RetrofitClient.getInstance(host.T());
            IApi api = retrofitClient.createApi();
            ApiCall<ValidateResponse> apicall = api.validatePushToken(params);
            apicall.m(new ValidateCallback(host, host.T(), apicall));
        }
    }
}
