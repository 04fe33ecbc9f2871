/*
 * Resolves colour, drawable, string and dimension resource ids against the app-wide context from
 * ContextUtils, so callers need no Context of their own.
 */
package com.tortelin.zhuose.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {

    public static int getColor(int id) {
        return ContextCompat.getColor(ContextUtils.getContext(), id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(ContextUtils.getContext(), id);
    }

    public static String getString(int id) {
        return ContextUtils.getContext().getString(id);
    }

    /**
     * @return 像素尺寸
     */
    public static float getDimen(int id) {
        // getDimension returns a float already scaled by screen density, so a 16dp value on a 2x
        // screen gives 32.0.
        return ContextUtils.getContext().getResources().getDimension(id);
    }
}
