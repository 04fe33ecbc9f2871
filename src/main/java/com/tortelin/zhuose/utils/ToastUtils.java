/*
 * Shows a short toast with the app context; a call from another thread re-posts itself to the main
 * looper, where the main-thread branch then shows it.
 */
package com.tortelin.zhuose.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 显示短 Toast，非主线程调用时切回主线程
     */
    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }
}
