/*
 * Checks login input and, when both fields have text, hands back the LiveData that
 * HttpUtils.loginLD fills with the server response.
 */
package com.tortelin.zhuose.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.tortelin.network.data.DataResponse;
import com.tortelin.network.res.LoginRes;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.utils.ToastUtils;

/**
 * 账号登录
 */
public class AccountViewModel extends ViewModel {

    /**
     * 账号或密码为空时提示并返回null
     */
    public LiveData<DataResponse<LoginRes>> login(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast("账号或密码不能为空");
            // Empty input returns no LiveData at all, so callers must null-check the result before
            // observing it.
            return null;
        }
        return HttpUtils.loginLD(account, password);
    }
}
