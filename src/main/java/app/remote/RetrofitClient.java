/*
 * Builds one shared Retrofit instance for the app and hands out ApiService proxies from it.
 * Requests pass through AuthHeaderInterceptor and then the logging interceptor, so the logs show
 * the added headers; debuggable builds log full bodies and other builds nothing. Replies are
 * mapped with Gson, and callbacks are posted to the main thread.
 */
package app.remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;


import okhttp3.OkHttpClient;

import com.torvovio.line.android.contents.R;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitClient {

    private final static String API_BASE_URL = "https://api.example/v1/";

    public static RetrofitClient instance;
    public final Retrofit retrofit;

    public RetrofitClient(Context context) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order added, so logging sees the request after the auth headers
        // are in place.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor(context))
                .addInterceptor(logging)
                .build();

        // The setting points runs and tests at the stand-in; without it the service's own URL is used.
        String baseUrl = context.getString(R.string.deco_api_base_url);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.isEmpty() ? API_BASE_URL : baseUrl)
                .client(client)
                // replies are handed to the main thread, as Retrofit does on a phone by itself
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot each build a
     * client; once the instance exists, later contexts are ignored.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient(context);
        }
        return instance;
    }

    /**
     * Each call returns a new proxy, but every proxy shares this one Retrofit and OkHttpClient
     * with their interceptors.
     */
    public ApiService createApi() {
        return retrofit.create(ApiService.class);
    }
}
