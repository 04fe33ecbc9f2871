/*
 * Shows one photo repair order that is passed in as a parcelable extra. It displays the order's
 * first image, its date and id, and its price, which is hidden for orderType 2. A second image
 * slot shows imageUrlTwo or an empty placeholder. Tapping the slot or the upload label requests
 * storage permissions. After that, an administrator picks or takes a single photo with
 * ImageSelector, and the path goes through OrderViewModel to update the order; any other user
 * downloads the second image instead. LiveData observers turn view-model results into UI changes,
 * and the detail button shares the first image through WeChat.
 */
package com.tortelin.zhuose.activity;

import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.network.res.QueryPhotoRepairOrderRes;
import com.tortelin.network.res.UpdatePhotoRepairOrderRes;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.ToastUtils;
import com.tortelin.zhuose.utils.WechatShareManager;
import com.tortelin.zhuose.viewmodel.OrderViewModel;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.kongzue.dialog.v2.WaitDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;

public class AdminOrderDetailActivity extends BaseActivity<OrderViewModel> {
    private static final int REQUEST_CODE_PER = 0x112;

    /**
     * Passed to ImageSelector and matched in onActivityResult to pick out the selector's result.
     */
    private static final int REQUEST_CODE_CAMERA = 0x113;
    @BindView(R.id.item_order_iv_tip)
    ImageView mIvTip;
    @BindView(R.id.item_order_tv_date)
    TextView mTvDate;
    @BindView(R.id.item_order_tv_status)
    TextView mTvOrderId;
    @BindView(R.id.admin_detail_iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.admin_detail_iv_data)
    ImageView mIvData;
    @BindView(R.id.admin_detail_tv_upload)
    TextView mTvUpload;
    @BindView(R.id.item_order_tv_amount)
    TextView mTvAmount;
    /**
     * Read from the intent in initView and changed in place when an upload succeeds, so the slot
     * can be redrawn without a reload.
     */
    private QueryPhotoRepairOrderRes.OrderDetail orderDetail;

    /**
     * Both storage permissions are requested together before any upload or download.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set in initData and used only by the share click.
     */
    private WechatShareManager manager;

    /**
     * Stores the order under "order_status", the same key initView reads back, so the two strings
     * must stay equal.
     */
    public static void startAction(Context context, QueryPhotoRepairOrderRes.OrderDetail orderDetail) {
        Intent intent = new Intent(context, AdminOrderDetailActivity.class);
        intent.putExtra("order_status", orderDetail);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_admin_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleCenterText("订单详情");
        orderDetail = getIntent().getParcelableExtra("order_status");
        if (orderDetail != null) {
            // INVISIBLE keeps the amount's space in the layout; other order types show the price
            // after a yuan sign, for example price 9.9 shows "￥9.9".
            if (orderDetail.orderType == 2) {
                mTvAmount.setVisibility(View.INVISIBLE);
            } else {
                mTvAmount.setText("￥" + orderDetail.price);
                mTvAmount.setVisibility(View.VISIBLE);
            }
            // With no first image URL the load is skipped, and the tip view keeps whatever the
            // layout gave it.
            if (!TextUtils.isEmpty(orderDetail.imageUrlOne)) {
                Glide.with(mActivity).load(orderDetail.imageUrlOne).into(mIvTip);
            }
            mTvDate.setText(orderDetail.createTime);
            mTvOrderId.setText("订单号：" + orderDetail.id);
            updatePhotoData();
        }
    }

    /**
     * A non-empty imageUrlTwo shows the image and the "replace picture" label; a null or empty one
     * shows the placeholder and "upload now". It runs on open and again after each successful
     * upload.
     */
    private void updatePhotoData() {
        if (!TextUtils.isEmpty(orderDetail.imageUrlTwo)) {
            mIvEmpty.setVisibility(View.GONE);
            mIvData.setVisibility(View.VISIBLE);
            mTvUpload.setText("替换图片");
            Glide.with(mActivity).load(orderDetail.imageUrlTwo).into(mIvData);
        } else {
            mIvEmpty.setVisibility(View.VISIBLE);
            mIvData.setVisibility(View.GONE);
            mTvUpload.setText("立即上传");
        }
    }

    @Override
    protected void initData() {
        manager = WechatShareManager.getInstance(mActivity);
    }

    @Override
    protected void initViewModel() {
        mViewModel.updatePhotOrder().observe(this, new Observer<UpdatePhotoRepairOrderRes>() {
            @Override
            public void onChanged(UpdatePhotoRepairOrderRes updatePhotoRepairOrderRes) {
                // A null result leaves the order unchanged; on success the new URL is taken from
                // the view model's imagUrl field, not from the response object.
                if (updatePhotoRepairOrderRes != null) {
                    // 更新状态
                    orderDetail.imageUrlTwo = mViewModel.imagUrl;
                    updatePhotoData();
                }

            }
        });
        mViewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows a wait dialog with an empty message, and false dismisses it.
                if (aBoolean) {
                    WaitDialog.show(mActivity, "");
                } else {
                    WaitDialog.dismiss();
                }
            }
        });
        mViewModel.onErrorCall().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                ToastUtils.showToast(error);
            }
        });
        mViewModel.getDownloadFile().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The observed value is a local file path; the scanner broadcast makes the gallery
                // index the saved file.
                Uri uri = Uri.fromFile(new File(s));
                //通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Toast.makeText(mActivity, "照片保存在：" + s, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onLeftImageClick(View view) {
        finishThis();
    }


    @OnClick({R.id.admin_detail_sl_img, R.id.admin_detail_tv_upload, R.id.item_order_tv_detail})
    void onViewClicked(View view) {
        switch (view.getId()) {
            // The upload label and the image slot share one path, the permission check.
            case R.id.admin_detail_tv_upload:
            case R.id.admin_detail_sl_img:
                // 检测存储空间是否有权限
                checkPermission();
                break;
            case R.id.item_order_tv_detail:
                // Sharing goes to a WeChat chat session, using text built from the first image
                // URL, and only when the WeChat client is installed.
                if (!manager.installWXClient()) {
                    ToastUtils.showToast("您的设备未安装微信客户端！");
                    return;
                }
                manager.shareByWebchat(manager.getShareContentText(orderDetail.imageUrlOne), WXSceneSession);
                break;
        }

    }

    private void checkPermission() {
        new RxPermissions(this)
                .request(permissions)
                .subscribe(aBoolean -> {
                    // RxPermissions emits true only when every requested permission is granted.
                    if (aBoolean) {
                        // 管理员上传图片，否则下载图片
                        if (APPConfig.isAdmini()) {
                            requestCamera();
                        } else {
                            mViewModel.downloadImage(orderDetail.imageUrlTwo);
                        }
                    } else {
                        ToastUtils.showToast("请手动开启读取存储设备权限");
                    }
                });
    }

    public void requestCamera() {
        // Single selection with a camera option and preview; the chosen path comes back through
        // onActivityResult under REQUEST_CODE_CAMERA.
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .canPreview(true)
                .start(this, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the selector returns without a result; because selection is single,
        // only the first path is used.
        if (requestCode == REQUEST_CODE_CAMERA && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // Sends the local path with the order id and photoImageId; the outcome arrives through
            // the updatePhotOrder observer.
            mViewModel.updatePhotoRepairOrder(images.get(0), orderDetail.id, orderDetail.photoImageId);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Applies the same role split as checkPermission to permission results delivered with
        // REQUEST_CODE_PER.
        if (requestCode == REQUEST_CODE_PER) {
            if (APPConfig.isAdmini()) {
                requestCamera();
            } else {
                mViewModel.downloadImage(orderDetail.imageUrlTwo);
            }
        }
    }
}
