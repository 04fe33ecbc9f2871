/*
 * Launch screen that fetches the server config and stores whether verification is required. It
 * then opens the login screen when no token is stored, or the main screen otherwise, and closes
 * itself. Routing happens whether the config request succeeds or fails; on failure the stored flag
 * keeps its earlier value.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.MainActivity;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.SPUtils;
import com.tortelin.zhuose.viewmodel.MainViewModel;

/**
 * 启动页：取服务端配置后，已登录进入首页，否则进入登录页
 */
public class SplashActivity extends BaseActivity<MainViewModel> {

    /**
     * 本应用在系统设置中的详情页
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // Builds an intent for this app's page in system settings; the package: URI selects which
        // app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Records under the first_enter key that the app has been opened.
        SPUtils.setParam("first_enter", false);
    }

    @Override
    protected void initData() {
        HttpUtils.findConfigLD().observe(this, response -> {
            if (response.isSuccess()) {
                // Only an isVerification of 1 counts as enabled; any other value stores false.
                SPUtils.setParam("isShowVerification", response.getData().isVerification == 1);
            }
            if (TextUtils.isEmpty(APPConfig.getToken())) {
                LoginActivity2.startAction(mActivity);
            } else {
                MainActivity.startAction(mActivity);
            }
            finishThis();
        });
    }

    @Override
    protected void initViewModel() {

    }
}
