package com.torvovio.line.android.contents.network;

import com.torvovio.line.android.contents.BaseApplication;
import com.torvovio.line.android.contents.R;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the FriendsBox API. The server address is the resource string
 * friendsbox_api_base_url, so a build or a test can point it at another machine. Callbacks run on
 * the main thread, as the screens expect.
 */
public class ApiClient {

    private static ApiClient instance;

    private final String baseUrl;
    private final ApiInterface service;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    private final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
        service = retrofit.create(ApiInterface.class);
    }

    /** The shared client; made again when the configured base URL has changed. */
    public static synchronized ApiClient getInstance() {
        String url = BaseApplication.getContext().getString(R.string.friendsbox_api_base_url);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }

    public ApiInterface getService() {
        return service;
    }

    public ApiInterface getApiInterface() {
        return service;
    }
}
