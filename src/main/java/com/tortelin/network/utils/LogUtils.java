package com.tortelin.network.utils;

import android.util.Log;

import com.tortelin.network.api.NetSDK;

/**
 * 打印Log的工具类
 */

public class LogUtils {
    private final static String TAG = "exampletag";
    static String className; // 日志标签
    static String methodName; // 方法名
    static int lineNumber; // 行数
    static String content;  // 文件名

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Builds methodName(file:line) followed directly by the message, e.g.
     * onCreate(MainActivity.java:42)hello, then decodes escapes in the whole string.
     */
    private static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(methodName);
        buffer.append("(").append(content).append(":").append(lineNumber)
                .append(")");
        buffer.append(log);
        return unicodeToUTF_8(buffer.toString());
    }

    /**
     * Index 2 is the real caller: 0 is isDebug(), where the Throwable is created, and 1 is the
     * public log method. Calling isDebug() through any extra layer shifts this and records the
     * wrong frame.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        content = sElements[2].getFileName();
        // className always holds TAG, which serves as the tag for the one-argument methods.
        className = TAG;
        methodName = sElements[2].getMethodName();
        lineNumber = sElements[2].getLineNumber();
    }

    private static boolean isDebug() {
        boolean isDebug = NetSDK.isDebugFlag();
        if (isDebug) {
            // The stack is walked only in debug mode, so calls made outside debug mode skip that
            // cost.
            getMethodNames(new Throwable().getStackTrace());
        }
        return isDebug;
    }

    public static synchronized void i(String message) {
        if (!isDebug()) {
            return;
        }
        Log.i(className, createLog(message));
    }

    public static synchronized void d(String message) {
        if (!isDebug()) {
            return;
        }
        Log.d(className, createLog(message));
    }

    public static synchronized void e(String message) {
        if (!isDebug()) {
            return;
        }
        Log.e(className, createLog(message));
    }

    public static synchronized void v(String message) {
        if (!isDebug()) {
            return;
        }
        Log.v(className, createLog(message));
    }

    public static synchronized void i(String tag, String message) {
        if (!isDebug()) {
            return;
        }
        Log.i(tag, createLog(message));
    }

    public static synchronized void d(String tag, String message) {
        if (!isDebug()) {
            return;
        }
        Log.d(tag, createLog(message));
    }

    public static synchronized void e(String tag, String message) {
        if (!isDebug()) {
            return;
        }
        Log.e(tag, createLog(message));
    }

    public static synchronized void v(String tag, String message) {
        if (!isDebug()) {
            return;
        }
        Log.v(tag, createLog(message));
    }

    /**
     * unicode转换成中文
     *
     * @param theString
     * @return
     */
    public static String unicodeToUTF_8(String theString) {
        if (null == theString) {
            return null;
        }
        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder();
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x);
            if (x + 6 <= len && aChar == '\\' && theString.charAt(x + 1) == 'u') {
                String hex = theString.substring(x + 2, x + 6);
                try {
                    aChar = (char) Integer.parseInt(hex, 16);
                    outBuffer.append(aChar);
                } catch (NumberFormatException e) {
                    outBuffer.append(theString, x, x + 6);
                }
                x = x + 6;
            } else {
                outBuffer.append(theString.charAt(x));
                x++;
            }
        }

        return outBuffer.toString();
    }

}
