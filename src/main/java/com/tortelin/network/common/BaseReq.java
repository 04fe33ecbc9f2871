/*
 * Common fields that Gson writes into each request body next to a subclass's own. The token is
 * read when the object is built, so a request created before setToken carries the old token. The
 * header added by the interceptor reads the token at send time instead. Without a RequestConfig
 * the app fields stay null, and Gson leaves nulls out by default.
 */
package com.tortelin.network.common;

import com.tortelin.network.api.NetSDK;
import com.tortelin.network.api.RequestConfig;

/**
 * 请求公共参数
 */
public class BaseReq {
    public String application;
    public String agencyChannel;
    public String appMarket;
    public String appPackage;
    public String appName;
    public String appVersion;
    public String appVersionName;
    public String token = NetSDK.getToken();

    public BaseReq() {
        RequestConfig config = NetSDK.getRequestConfig();
        if (config != null) {
            application = config.application;
            agencyChannel = config.agencyChannel;
            appMarket = config.appMarket;
            appPackage = config.appPackage;
            appName = config.appName;
            appVersion = config.appVersion;
            appVersionName = config.appVersionName;
        }
    }
}
