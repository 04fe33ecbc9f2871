/*
 * Logs the user out on the network executor, reporting progress through loading and the server
 * reply through logoutLD.
 */
package com.tortelin.zhuose.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tortelin.network.data.DataResponse;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.AppExecutors;

/**
 * 注销账号
 */
public class LoginViewModel extends ViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Object>> logoutLD = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void logout() {
        // setValue here means logout must be called on the main thread; the background task
        // switches to postValue because it runs on the network executor.
        loading.setValue(true);
        AppExecutors.runNetIO(() -> {
            DataResponse<Object> res = HttpUtils.logout();
            loading.postValue(false);
            logoutLD.postValue(res);
        });
    }
}
