/*
 * Keeps one global Context for helpers that take no context argument; getContext returns null
 * until init runs.
 */
package com.tortelin.zhuose.utils;

import android.content.Context;

/**
 * 保存全局 Application Context。
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context cxt) {
        // Falls back to the given context when it has no application context.
        context = cxt.getApplicationContext() != null ? cxt.getApplicationContext() : cxt;
    }

    public static Context getContext() {
        return context;
    }
}
