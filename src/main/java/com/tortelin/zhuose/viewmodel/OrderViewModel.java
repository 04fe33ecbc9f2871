/*
 * Runs the order screen's two network jobs and reports them through four LiveData streams:
 * loading, error messages, the updated order and the saved file path. Uploading a result image and
 * then writing its URL onto the order run one after the other on the network executor; downloading
 * saves into the public Pictures folder through HttpUtils.downLoad callbacks. Both jobs begin with
 * setValue, so they must be called on the main thread.
 */
package com.tortelin.zhuose.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tortelin.network.data.DataResponse;
import com.tortelin.network.progress.DownloadListener;
import com.tortelin.network.res.UpdatePhotoRepairOrderRes;
import com.tortelin.network.res.UploadImageRes;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.AppExecutors;

import java.io.File;

/**
 * 订单详情：管理员上传修复结果，用户下载修复结果
 */
public class OrderViewModel extends ViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();
    private final MutableLiveData<UpdatePhotoRepairOrderRes> updateOrder = new MutableLiveData<>();
    private final MutableLiveData<String> downloadFile = new MutableLiveData<>();
    /**
     * 最近一次上传的修复结果地址
     */
    public String imagUrl;

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> onErrorCall() {
        return error;
    }

    public MutableLiveData<UpdatePhotoRepairOrderRes> updatePhotOrder() {
        return updateOrder;
    }

    public MutableLiveData<String> getDownloadFile() {
        return downloadFile;
    }

    /**
     * 上传图片后把地址写入订单
     */
    public void updatePhotoRepairOrder(String path, String orderId, String photoImageId) {
        loading.setValue(true);
        AppExecutors.runNetIO(() -> {
            DataResponse<UploadImageRes> upload = HttpUtils.uploadImage(new File(path));
            // On upload failure the order update is skipped entirely, and the upload's message
            // goes to the error stream.
            if (!upload.isSuccess()) {
                loading.postValue(false);
                error.postValue(upload.getMessage());
                return;
            }
            // imagUrl is written on the executor thread and only after a successful upload, so a
            // failed upload leaves the previous value in place.
            imagUrl = upload.getData().url;
            DataResponse<UpdatePhotoRepairOrderRes> res = HttpUtils.updatePhotoRepairOrder(orderId, photoImageId, imagUrl);
            // Loading is cleared before either outcome is posted, whichever branch follows.
            loading.postValue(false);
            if (res.isSuccess()) {
                updateOrder.postValue(res.getData());
            } else {
                error.postValue(res.getMessage());
            }
        });
    }

    /**
     * 下载图片到相册目录
     */
    public void downloadImage(String url) {
        loading.setValue(true);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, and the download goes ahead either
        // way.
        dir.mkdirs();
        // The millisecond timestamp in the name gives each download its own file instead of
        // overwriting an earlier one.
        File file = new File(dir, "repair_" + System.currentTimeMillis() + ".jpg");
        HttpUtils.downLoad(url, file, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                // postValue lets these callbacks run on whatever thread the listener is called
                // from.
                loading.postValue(false);
                downloadFile.postValue(file.getAbsolutePath());
            }

            @Override
            public void onFail(String message) {
                loading.postValue(false);
                error.postValue(message);
            }
        });
    }
}
