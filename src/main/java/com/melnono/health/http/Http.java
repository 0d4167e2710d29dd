/*
 * Builds one shared Retrofit on first use and hands out service proxies from it. Every request
 * passes through an OkHttp interceptor that adds the stored token. When a reply carries Set-Cookie
 * headers, the interceptor replaces the saved cookie set in the app's cache preferences. Replies
 * are parsed by Gson and returned as RxJava 2 types, and all proxies share the same client and
 * base URL.
 */
package com.melnono.health.http;

import android.text.TextUtils;

import com.melnono.health.common.TApplication;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.http.service.HttpBaseService;
import com.melnono.health.http.service.HttpLessonService;
import com.melnono.health.http.service.HttpLiveService;
import com.melnono.health.http.service.HttpMeetingService;
import com.melnono.health.http.service.HttpNewsService;
import com.melnono.health.http.service.HttpOrderService;
import com.melnono.health.http.service.HttpSearchService;
import com.melnono.health.http.service.HttpShareHealthService;
import com.melnono.health.http.service.HttpUserService;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's services. The base URL is the system property api.base.url; the
 * stored token goes out as the Authorization header, and the reply's cookies are kept for the
 * image requests of ImagePageActivity.
 */
public class Http {

    private static Retrofit retrofit;

    /**
     * synchronized so that threads asking at the same time build only one instance. The base URL
     * property is read only then, so setting it later has no effect.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on each request, so a token saved or cleared after the client was built
                    // takes effect at once.
                    String token = UserPrefs.getToken();
                    // When signed out the header is left off, not sent empty.
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("Authorization", token);
                    }
                    Response response = chain.proceed(builder.build());
                    List<String> cookies = response.headers("Set-Cookie");
                    // Only replies that set cookies touch the store. The new set replaces the old
                    // one whole, so earlier cookies this reply does not repeat are dropped.
                    if (!cookies.isEmpty()) {
                        TApplication.getInstance().getCacheManager().edit()
                                .putStringSet("Cookies_Prefs", new HashSet<>(cookies)).apply();
                    }
                    return response;
                }
            }).build();
            // Without the property the loopback address is used. Retrofit requires the base URL to
            // end with a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8080/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static HttpBaseService getHttpBaseService() {
        // create returns a new proxy on each call, so callers can keep the one they get.
        return retrofit().create(HttpBaseService.class);
    }

    public static HttpUserService getHttpUserService() {
        return retrofit().create(HttpUserService.class);
    }

    public static HttpLessonService getHttpLessonService() {
        return retrofit().create(HttpLessonService.class);
    }

    public static HttpOrderService getHttpOrderService() {
        return retrofit().create(HttpOrderService.class);
    }

    public static HttpMeetingService getHttpMeetingService() {
        return retrofit().create(HttpMeetingService.class);
    }

    public static HttpLiveService getHttpLiveService() {
        return retrofit().create(HttpLiveService.class);
    }

    public static HttpNewsService getHttpNewsService() {
        return retrofit().create(HttpNewsService.class);
    }

    public static HttpShareHealthService getHttpShareHealthService() {
        return retrofit().create(HttpShareHealthService.class);
    }

    public static HttpSearchService getHttpSearchService() {
        return retrofit().create(HttpSearchService.class);
    }
}
