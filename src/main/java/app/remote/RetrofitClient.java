package app.remote;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import xc.b0_2;
import xc.c0_2;
import xc.i_2;
import xc.t_2;
import xc.x;

import zc.k_2;

/**
 * Builds the HTTP client and the API layer; getInstance shares one instance.
 */
public final class RetrofitClient {

    private final static String API_BASE_URL = "https://api.example/v1/";

    public static RetrofitClient instance;
    public final c0_2 retrofit;

    public RetrofitClient(Context context) {
        final uc.b_2 logging = new uc.b_2();
        logging.b = 4;
        // Interceptors run in the order they are added, so logging sees each request after the
        // auth headers are on it.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor(context))
                .addInterceptor(logging)
                .build();

        x platform = x.c;
        ArrayList converters = new ArrayList<>();
        ArrayList adapters = new ArrayList<>();
        HttpUrl baseUrl = HttpUrl.get(API_BASE_URL);
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        // the base URL has to end with a slash
        List<String> pathSegments = baseUrl.pathSegments();
        // For the base URL above the segments are ["v1", ""]. The trailing empty segment exists
        // only when the URL ends in "/".
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        converters.add(new yc.a_2(gson));
        converters.add(new k_2());
        Objects.requireNonNull(client, "client == null");
        Executor callbackExecutor = platform.a();
        ArrayList allAdapters = new ArrayList<>(adapters);
        i_2 executorAdapter = new i_2(callbackExecutor);
        // executorAdapter is always the last adapter. xc.e.a goes ahead of it only when platform.a
        // is true.
        allAdapters.addAll(platform.a
                ? Arrays.asList(new xc.c_2.a_2[]{xc.e.a, executorAdapter})
                : Collections.singletonList(executorAdapter));
        // The capacity is the exact final size: the converters, plus the one added first, plus one
        // more when platform.a is set. For example, 2 + 1 + 1 = 4.
        ArrayList allConverters = new ArrayList<>(converters.size() + 1 + (platform.a ? 1 : 0));
        allConverters.add(new xc.a_2());
        allConverters.addAll(converters);
        allConverters.addAll(platform.a ? Collections.singletonList(t_2.a) : Collections.emptyList());
        // Both lists are wrapped unmodifiable, so nothing can be added to them after construction.
        retrofit = new c0_2(client, baseUrl,
                Collections.unmodifiableList(allConverters),
                Collections.unmodifiableList(allAdapters));
    }

    /**
     * Synchronized so that two first calls cannot build two clients. Only the first call's context
     * is kept, and AuthHeaderInterceptor uses it for every request.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient(context);
        }
        return instance;
    }

    public ApiService createApi() {
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // reject generic interfaces anywhere in the hierarchy
        ArrayDeque<Class<?>> queue = new ArrayDeque<>(1);
        queue.add(ApiService.class);
        while (!queue.isEmpty()) {
            Class<?> type = queue.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(type.getName());
                if (type != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(queue, type.getInterfaces());
        }
        // When retrofit.f is set, each non-static method is handed to retrofit.b here, before the
        // proxy exists. Default methods are skipped when platform.a is set.
        if (retrofit.f) {
            x platform = x.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Each call makes a new proxy over the same retrofit instance.
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new b0_2(retrofit));
    }
}
