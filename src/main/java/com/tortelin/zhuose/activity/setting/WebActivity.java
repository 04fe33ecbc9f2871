/*
 * Shows a bundled HTML page chosen by an integer type passed in the intent. The type indexes
 * TITLES for the screen title and also names the asset file.
 */
package com.tortelin.zhuose.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.viewmodel.MainViewModel;

/**
 * 显示应用自带的网页，type 0 为用户协议
 */
public class WebActivity extends BaseActivity<MainViewModel> {
    private static final String[] TITLES = {"用户协议"};

    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        setTitleCenterText(TITLES[type]);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/web_" + type + ".html");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }
}
