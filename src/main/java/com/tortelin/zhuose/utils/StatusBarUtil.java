/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * the framework has no such resource.
 */
package com.tortelin.zhuose.utils;

import android.content.Context;

public class StatusBarUtil {

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
