package app.remote;

import android.content.Context;
import android.util.Log;

import com.torvovio.line.android.contents.model.ValidateResponse;

import java.util.HashMap;

import app.support.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every Deco API callback. Keeps the context and the call it was enqueued with; when the
 * server answers that the session has expired (HTTP 401), it sends validate with the saved uuid and
 * push token, and ValidateCallback stores the new tokens and repeats the call with this callback.
 * b and c are the same two methods under the short names that some subclasses override.
 */
public class ApiCallback<T> implements Callback<T> {
    public static final int SESSION_EXPIRED = 401;

    public final Context context;
    public final Call<T> call;

    public ApiCallback(Context context, Call<T> call) {
        this.context = context;
        this.call = call;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        b(call, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        c(call, response);
    }

    public void b(Call<T> call, Throwable t) {
        Log.w("athens_logging", "request failed: " + call.request().url(), t);
    }

    public void c(Call<T> call, Response<T> response) {
        if (response.code() != SESSION_EXPIRED || context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", AppUtils.getUuid(context));
        params.put("pushToken", AppUtils.getFcmToken(context));
        Call<ValidateResponse> validateCall = RetrofitClient.getInstance(context).createApi().validate(params);
        validateCall.enqueue(new ValidateCallback(this));
    }
}
