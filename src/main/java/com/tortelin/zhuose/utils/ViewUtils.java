/*
 * Clips a view to a rounded rectangle of the given radius by giving it an outline provider and
 * turning on outline clipping.
 */
package com.tortelin.zhuose.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewUtils {

    /**
     * 按圆角裁剪 View
     */
    public static void setRoundedView(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is built from the view's current width and height whenever it is
                // requested, so the rounding follows later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
