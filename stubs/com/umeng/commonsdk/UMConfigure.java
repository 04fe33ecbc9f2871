package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK (not served by any registry here): no analytics, only logs the calls. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        Log.i("UMConfigure", "preInit appkey=" + appkey + " channel=" + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
