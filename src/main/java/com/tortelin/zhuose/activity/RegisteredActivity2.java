/*
 * Registration screen that reads an account and password and, when APPConfig.isShowVerification()
 * is true, also shows a code row and sends the entered code. getCode asks the server to send a
 * code to the trimmed account and shows the result as a toast. register chooses its path from the
 * same flag: a blocking HttpUtils.register call on the network executor, or registerLD observed by
 * this activity. Both paths end in onRegistered, which finishes the screen on success or shows the
 * server message.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tortelin.network.data.DataResponse;
import com.tortelin.network.res.RegisterRes;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.AppExecutors;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.ToastUtils;
import com.tortelin.zhuose.viewmodel.AccountViewModel;

/**
 * 注册界面，服务端打开验证开关时需要验证码
 */
public class RegisteredActivity2 extends BaseActivity<AccountViewModel> {
    private EditText mEtAccount;
    private EditText mEtPwd;
    private EditText mEtCode;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, RegisteredActivity2.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_registered2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleCenterText("注册");
        mEtAccount = findViewById(R.id.reg_et_account);
        mEtPwd = findViewById(R.id.reg_et_password);
        mEtCode = findViewById(R.id.reg_et_code);
        // The code row is hidden when verification is off, and register checks the same flag, so
        // any typed code is ignored in that case.
        findViewById(R.id.reg_ll_code).setVisibility(APPConfig.isShowVerification() ? View.VISIBLE : View.GONE);
        findViewById(R.id.reg_tv_get_code).setOnClickListener(v -> getCode());
        findViewById(R.id.reg_tv_register).setOnClickListener(v -> register());
    }

    private void getCode() {
        // The account is trimmed before the request, and an empty account is still sent.
        HttpUtils.getVerificationLD(mEtAccount.getText().toString().trim()).observe(this, response ->
                ToastUtils.showToast(response.isSuccess() ? "验证码已发送" : response.getMessage()));
    }

    private void register() {
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (APPConfig.isShowVerification()) {
            String code = mEtCode.getText().toString().trim();
            AppExecutors.runNetIO(() -> {
                DataResponse<RegisterRes> response = HttpUtils.register(account, pwd, code);
                // The response is passed back to the main thread before onRegistered shows toasts
                // or finishes the activity.
                runOnUiThread(() -> onRegistered(response));
            });
        } else {
            // Observing with this activity as owner ties delivery of the result to its lifecycle.
            HttpUtils.registerLD(account, pwd).observe(this, this::onRegistered);
        }
    }

    private void onRegistered(DataResponse<RegisterRes> response) {
        if (response.isSuccess()) {
            ToastUtils.showToast("注册成功");
            finishThis();
        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }
}
