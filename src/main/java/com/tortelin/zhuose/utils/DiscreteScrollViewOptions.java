/*
 * Caches the platform short animation duration, in milliseconds, for carousel transitions;
 * getTransitionTime returns 0 until init runs.
 */
package com.tortelin.zhuose.utils;

import android.content.Context;

/**
 * 首页轮播的选项（切换动画时长取系统短动画时长）。
 */
public class DiscreteScrollViewOptions {

    private static int transitionTime;

    public static void init(Context context) {
        transitionTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public static int getTransitionTime() {
        return transitionTime;
    }
}
