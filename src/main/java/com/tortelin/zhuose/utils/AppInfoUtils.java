/*
 * Reads the package name, label, version code and manifest meta-data through the PackageManager.
 * It uses the context stored in ContextUtils, so ContextUtils.init must run first.
 */
package com.tortelin.zhuose.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息（包名、名称、版本、manifest meta-data）。
 */
public class AppInfoUtils {

    /**
     * @return meta-data 的字符串值，不存在时为 null
     */
    public static String metadata(String name) {
        Context context = ContextUtils.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and an absent key both return null.
            if (info.metaData == null || info.metaData.get(name) == null) {
                return null;
            }
            // String.valueOf handles non-string values, so numeric meta-data such as 123 returns
            // "123".
            return String.valueOf(info.metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPackage() {
        return ContextUtils.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = ContextUtils.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        PackageInfo info = getAppInfo();
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static PackageInfo getAppInfo() {
        Context context = ContextUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
