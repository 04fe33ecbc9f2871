/*
 * Holds the app identity values that BaseReq copies into each request body, plus the baseUrl that
 * NetSDK.init uses. build returns the same instance the setters fill, so setter calls made on the
 * builder afterwards still change it. BaseReq copies the values when it is constructed, so a
 * change reaches only requests created later.
 */
package com.tortelin.network.api;

/**
 * 请求公共参数，由Build创建后只读
 */
public class RequestConfig {
    /**
     * Read only by NetSDK.init; BaseReq does not copy it.
     */
    public String baseUrl;
    public String application;
    public String agencyChannel;
    public String appMarket;
    public String appPackage;
    public String appName;
    public String appVersion;
    public String appVersionName;

    public static class Build {
        private final RequestConfig config = new RequestConfig();

        public Build setBaseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Build setApplication(String application) {
            config.application = application;
            return this;
        }

        public Build setAgencyChannel(String agencyChannel) {
            config.agencyChannel = agencyChannel;
            return this;
        }

        public Build setAppMarket(String appMarket) {
            config.appMarket = appMarket;
            return this;
        }

        public Build setAppPackage(String appPackage) {
            config.appPackage = appPackage;
            return this;
        }

        public Build setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Build setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Build setAppVersionName(String appVersionName) {
            config.appVersionName = appVersionName;
            return this;
        }

        public RequestConfig build() {
            return config;
        }
    }
}
