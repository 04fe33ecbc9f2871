/*
 * Shows the photo at the path passed to startAction. On submit it uploads the photo, creates a
 * repair order with the returned url and, on success, opens MatchRetoucherActivity and closes.
 * Both calls return their DataResponse directly, so they run one after the other on a runNetIO
 * thread while a wait dialog shows. The outcome is handed back to the UI thread.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.WaitDialog;
import com.tortelin.network.data.DataResponse;
import com.tortelin.network.res.UploadImageRes;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.AppExecutors;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.ToastUtils;

import java.io.File;

/**
 * 提交照片：上传后创建该类型的修复订单，再匹配修图师
 */
public class PhotoIdentifActivity extends BaseActivity {
    private String mPath;
    private String mType;

    public static void startAction(Context context, String path, String type) {
        Intent intent = new Intent(context, PhotoIdentifActivity.class);
        intent.putExtra("path", path);
        // Uses ArtificialRestorationActivity's key for the type, and initView reads it back with
        // the same key.
        intent.putExtra(ArtificialRestorationActivity.TYPE_EXTRA, type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_photo_identif;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPath = getIntent().getStringExtra("path");
        mType = getIntent().getStringExtra(ArtificialRestorationActivity.TYPE_EXTRA);
        // The type serves as the screen title and is also passed to the order.
        setTitleCenterText(mType);
        Glide.with(this).load(new File(mPath)).into((ImageView) findViewById(R.id.identif_iv_photo));
        findViewById(R.id.identif_tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        WaitDialog.show(mActivity, "正在提交");
        AppExecutors.runNetIO(() -> {
            DataResponse<?> response = HttpUtils.uploadImage(new File(mPath));
            if (response.isSuccess()) {
                String url = ((UploadImageRes) response.getData()).url;
                // Runs only after a successful upload. response is reassigned here, so a failed
                // upload goes straight to the message below.
                response = HttpUtils.createPhotoRepairOrder(1, "1", 1, mType, "", 0, "", "", url, "1");
            }
            // A final copy is needed because the lambda cannot capture the reassigned response.
            DataResponse<?> result = response;
            runOnUiThread(() -> {
                WaitDialog.dismiss();
                if (result.isSuccess()) {
                    MatchRetoucherActivity.startAction(mActivity);
                    finishThis();
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            });
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }
}
