/*
 * Adds identifying headers to every request passing through OkHttp: the stored access and refresh
 * tokens when present, plus language, country and the client's version and platform, then rebuilds
 * the request and sends it down the chain.
 */
package app.remote;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.support.AppUtils;

public final class AuthHeaderInterceptor implements Interceptor {
    public final Context context;

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder requestBuilder = chain.request().newBuilder();
        // An empty stored token means none is saved, so the header is left out rather than sent
        // empty.
        if (!AppUtils.getToken(context).equals("")) {
            requestBuilder.addHeader("x-lf-access-token", AppUtils.getToken(context));
        }
        if (!AppUtils.getRefreshToken(context).equals("")) {
            requestBuilder.addHeader("x-lf-refresh-token", AppUtils.getRefreshToken(context));
        }
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request would be sent alongside this one.
        requestBuilder.addHeader("x-lf-language-code", AppUtils.getLanguageCode());
        requestBuilder.addHeader("x-lf-country-code", AppUtils.getCountryCode(context));
        requestBuilder.addHeader("x-lf-client-info", AppUtils.getAppVersion(context) + "/Android");
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
