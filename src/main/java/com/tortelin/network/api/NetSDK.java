/*
 * Holds the process-wide network state: the configured NetSDK, the single HttpApiService, the
 * current token and the need-login listener. Callers build a RequestConfig, pass it through
 * NetSDK.Build and then call init before getsHttpApiService. init reads the config's baseUrl, and
 * the service stays null until init runs. The token lives outside the service, so setToken can
 * change it at any time.
 */
package com.tortelin.network.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络层入口：保存配置、token，创建接口服务
 */
public class NetSDK {
    /**
     * 设置后替换RequestConfig中的地址，例如 -Dphoto.server=http://127.0.0.1:8082
     */
    public static final String SERVER_PROPERTY = "photo.server";

    private static NetSDK sNetSDK;
    private static HttpApiService sHttpApiService;
    /**
     * volatile because the token may be read on other threads than the one that sets it.
     */
    private static volatile String sToken = "";
    private static NeedLoginListener sNeedLoginListener;

    private RequestConfig requestConfig;
    private boolean debugFlag;

    public interface NeedLoginListener {
        void needLogin();
    }

    public static void init(NetSDK netSDK) {
        sNetSDK = netSDK;
        // The interceptor reads sToken as each request is sent, not when the client is built, so a
        // later setToken applies from the next call; an empty token is still sent as an empty
        // header.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", sToken).build()))
                .build();
        sHttpApiService = new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, netSDK.requestConfig.baseUrl) + "/")
                .client(client)
                .addCallAdapterFactory(new ResponseCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpApiService.class);
    }

    public static HttpApiService getsHttpApiService() {
        return sHttpApiService;
    }

    public static RequestConfig getRequestConfig() {
        return sNetSDK == null ? null : sNetSDK.requestConfig;
    }

    public static String getToken() {
        return sToken;
    }

    public static void setToken(String token) {
        sToken = token == null ? "" : token;
    }

    public static boolean isDebugFlag() {
        return sNetSDK != null && sNetSDK.debugFlag;
    }

    public static void setNeedLoginListener(NeedLoginListener listener) {
        sNeedLoginListener = listener;
    }

    /**
     * 服务端返回需要重新登录时，在主线程通知
     */
    static void needLogin() {
        // Copied to a local so a concurrent setNeedLoginListener(null) cannot clear it between the
        // check and the post.
        NeedLoginListener listener = sNeedLoginListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::needLogin);
        }
    }

    public static class Build {
        private final NetSDK netSDK = new NetSDK();

        public Build init(Context context) {
            // Taken from the app's debuggable flag; isDebugFlag reports false until init has
            // stored this NetSDK.
            netSDK.debugFlag = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            return this;
        }

        public Build setRequestConfig(RequestConfig requestConfig) {
            netSDK.requestConfig = requestConfig;
            return this;
        }

        public NetSDK build() {
            return netSDK;
        }
    }
}
