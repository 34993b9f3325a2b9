package com.torvovio.line.android.contents;

import android.content.Intent;
import android.os.AsyncTask;

import com.torvovio.line.android.contents.entity.FriendsBoxMenu;
import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.preference.DownloadCounter;

import retrofit2.Response;

/**
 * First contact with the FriendsBox server, run by EntryActivity when no session is stored yet:
 * reads the state API, keeps its timestamp as the session and its image base URL, then opens the
 * screen EntryActivity chose. When the server can't be read it shows the network error instead.
 */
class SessionCheckTask extends AsyncTask<Void, Void, FriendsBoxMenu> {

    private final EntryActivity activity;

    SessionCheckTask(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected FriendsBoxMenu doInBackground(Void... voids) {
        try {
            Response<FriendsBoxMenu> response = ApiClient.getInstance().getService()
                    .getMenuListData(AppSettings.getInstance().getCountryCode(), AppSettings.getInstance().getLanguageCode())
                    .execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(FriendsBoxMenu menu) {
        if (menu == null || menu.getFriendsBoxStateData() == null) {
            ToastHelper.show(activity.getString(R.string.error_network_init), 500);
            activity.finish();
            return;
        }
        DownloadCounter.getInstance().setSession(String.valueOf(menu.getTs()));
        if (menu.getFriendsBoxStateData().getFriendsBoxStateEnvData() != null
                && menu.getFriendsBoxStateData().getFriendsBoxStateEnvData().getFriendsBoxStateUrlData() != null) {
            ImageUrls.setBaseUrl(menu.getFriendsBoxStateData().getFriendsBoxStateEnvData().getFriendsBoxStateUrlData().getPicImage());
        }
        Intent intent = activity.launchIntent;
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
