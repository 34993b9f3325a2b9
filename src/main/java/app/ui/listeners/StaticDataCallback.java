/*
 * Handles the static configuration response fetched on the splash screen by saving it to the app's
 * private shared preferences. It stores the obs host, the obs CDN host, and a flattened list of
 * obs ids serialized as JSON. Failures and unusable responses only go through the base ApiCallback
 * handling and leave the stored values unchanged.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.line.android.contents.model.StaticData;
import com.torvovio.line.android.contents.model.StaticResponse;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;

public final class StaticDataCallback extends ApiCallback<StaticResponse> {
    public final SplashActivity activity;

    public StaticDataCallback(SplashActivity activity, Context applicationContext, Call call) {
        super(applicationContext, call);
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<StaticResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<StaticResponse> call, Response<StaticResponse> response2) {
        super.onResponse(call, response2);
        StaticResponse body = response2.body();
        if (body == null || !response2.isSuccessful()) {
            return;
        }

        String host = body.getData().getObsHost();
        String cdnHost = body.getData().getObsCdnHost();

        Context appContext = activity.getApplicationContext();
        // The two hosts are written by separate edits to the same preferences file. apply saves
        // asynchronously, so readers in this process see the new values at once while the disk
        // write may come later.
        if (appContext != null) {
            SharedPreferences sharedPrefs = appContext.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
            sharedPrefs.edit()
                       .putString("lf_athens_obs_host_tag", host)
                       .apply();
        }

        Context appContext2 = activity.getApplicationContext();
        if (appContext2 != null) {
            SharedPreferences sharedPrefs = appContext2.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
            sharedPrefs.edit()
                       .putString("lf_athens_obs_cdn_host_tag", cdnHost)
                       .apply();
        }

        // Flatten the obs ids of all groups into one list
        ArrayList userObsIds = new ArrayList<>();
        // Each group adds its obs ids in order, so groups [a, b] and [c] become [a, b, c].
        // Duplicates across groups are kept.
        for (int i = 0; i < body.getData().getObsIds().size(); i++) {
            userObsIds.addAll(body.getData().getObsIds().get(i).getObsIds());
        }

        SharedPreferences sharedPrefs = activity.getApplicationContext()
                                                    .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        // Gson turns the list into a JSON array string, for example ["a","b"], which is stored
        // under the user obs ids key.
        sharedPrefs.edit()
                   .putString("lf_athens_user_obs_ids_tag", new Gson().toJson(userObsIds))
                   .apply();
    }
}
