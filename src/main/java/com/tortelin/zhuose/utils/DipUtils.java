/*
 * Converts dp to px and reads the screen width in pixels.
 */
package com.tortelin.zhuose.utils;

import android.content.Context;

public class DipUtils {

    public static int dip2Px(float dp) {
        float density = ContextUtils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28
        // px.
        return (int) (dp * density + 0.5f);
    }

    public static int getSceenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
