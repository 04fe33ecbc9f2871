/*
 * Sets up process-wide state when the app starts. It installs multidex, stores the application
 * instance and context in static fields, and records whether the build is debuggable. All later
 * setup runs only in the main process, which is found by comparing the process name read from
 * /proc with the package name. In that process it initializes the utilities and the scan recovery
 * path, and it starts UMConfigure only once the "first_enter" preference is false. It then builds
 * a RequestConfig, initializes NetSDK, pushes the stored token, and registers a listener that
 * sends the user to login whenever the network layer asks for it.
 */
package com.tortelin.zhuose;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.tortelin.network.api.NetSDK;
import com.tortelin.network.api.RequestConfig;
import com.tortelin.zhuose.activity.LoginActivity2;
import com.tortelin.zhuose.imagestore.ScanConfig;
import com.tortelin.zhuose.utils.AppInfoUtils;
import com.tortelin.zhuose.utils.ContextUtils;
import com.tortelin.zhuose.utils.FileUtil;
import com.tortelin.zhuose.utils.SPUtils;
import com.tortelin.zhuose.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class PhotoApplication extends MultiDexApplication {

    /**
     * Written once in onCreate, the first time it is still null, and read from any thread through
     * getContext, so it is volatile; it is null before onCreate runs.
     */
    private static volatile Context context;

    private static PhotoApplication photoApplication;

    /**
     * Stays false until onCreate copies the manifest's debuggable flag into it.
     */
    private static boolean debug;

    public static Context getContext() {
        return context;
    }

    public static PhotoApplication getIntance() {
        return photoApplication;
    }

    public static boolean isDebug() {
        return debug;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes referenced from onCreate onward can be loaded from
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        photoApplication = this;

        if (context == null) {
            context = this;
        }
        debug = isApkDebugable();

        // The static fields above are set in every process, but secondary processes return here,
        // so the SDKs below are set up only once, in the main process.
        if (!mainProcess()) {
            return;
        }

        ContextUtils.init(context);
        ScanConfig.setRecoveryPath(FileUtil.getRecorderDir());

        // The preference defaults to true, so on a fresh install UMConfigure stays uninitialized
        // until something stores false under "first_enter".
        if (!(boolean) SPUtils.getParam("first_enter", true)) {
            UMConfigure.preInit(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"));
            //友盟初始化，AppKey为从友盟申请的Key，Channel为渠道号
            UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        }

        // Every value except the fixed base URL and application name comes from manifest metadata
        // or package info; the versionCode is sent as a string, for example 12 becomes "12".
        RequestConfig requestConfig = new RequestConfig.Build()
                .setBaseUrl("https://www.photo-service.example:8082")
                .setApplication("zpxf")
                .setAgencyChannel(AppInfoUtils.metadata("AGENCY_CHANNEL"))
                .setAppMarket(AppInfoUtils.metadata("UMENG_CHANNEL"))
                .setAppPackage(AppInfoUtils.getAppPackage())
                .setAppName(AppInfoUtils.getAppName())
                .setAppVersion(String.valueOf(AppInfoUtils.getAppVersionCode()))
                .setAppVersionName(AppInfoUtils.getAppInfo().versionName)
                .build();
        NetSDK.init(new NetSDK.Build()
                .init(context)
                .setRequestConfig(requestConfig)
                .build());
        // Runs after NetSDK.init, so the stored token is applied to the SDK that was just
        // initialized.
        notifyConfigToken();


        // The listener captures the static application context, so LoginActivity2.startAction is
        // called with a non-activity context.
        NetSDK.setNeedLoginListener(() -> {
            ToastUtils.showToast("用户名不存在，请重新登录！");
            LoginActivity2.startAction(context);
        });

    }


    /**
     * 判断是否是开发版本
     *
     * @return 应用是否可调试
     */
    private boolean isApkDebugable() {
        ApplicationInfo info = getApplicationInfo();
        // A bitwise test of a single flag, for example flags 0x2 with FLAG_DEBUGGABLE 0x2 gives
        // 0x2, which is non-zero and so true.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private boolean mainProcess() {
        String packageName = getApplicationContext().getPackageName();
        String processName = getProcessName(Process.myPid());
        // A null name, from a read failure or an empty cmdline, counts as the main process, so
        // setup runs instead of being skipped.
        return processName == null || processName.equals(packageName);
    }

    /**
     * Reads /proc/<pid>/cmdline, whose arguments are separated by NUL characters. trim() strips
     * trailing NULs because they are at or below ' '. For example, "com.tortelin.zhuose\0" becomes
     * "com.tortelin.zhuose". Returns null on any error or when the file is empty.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any Throwable, such as a missing or unreadable file, is logged; the finally block
            // closes the reader and the method falls through to return null.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the current token from APPConfig and hands it to NetSDK; call it again whenever the
     * stored token changes so that requests carry the new value.
     */
    public static void notifyConfigToken() {
        NetSDK.setToken(APPConfig.getToken());
    }
}
