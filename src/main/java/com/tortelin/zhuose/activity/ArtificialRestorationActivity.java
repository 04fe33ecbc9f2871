/*
 * Runs one photo operation screen, chosen by the type string passed in the launching Intent. It
 * shows a before/after comparison, a tips panel and, for the artificial type, a row of three
 * sample thumbnails. initData asks the view model to load samples, and the observer in
 * initViewModel stores them in mDataList, fills the thumbnails and then calls updateConfig, which
 * styles the screen from the type. The upload button either opens a QQ chat or, once permissions
 * are granted, opens a single-image picker. The picked path goes to PhotoIdentifActivity with the
 * same type.
 */
package com.tortelin.zhuose.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.ui.bifacial.BifacialView;
import com.tortelin.zhuose.utils.ResourceUtils;
import com.tortelin.zhuose.utils.ToastUtils;
import com.tortelin.zhuose.utils.ViewUtils;
import com.tortelin.zhuose.viewmodel.ArtificalViewModel;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArtificialRestorationActivity extends BaseActivity<ArtificalViewModel> {

    /**
     * Key under which startAction stores the operation type and updateConfig reads it back.
     */
    public static final String TYPE_EXTRA = "enum_type";

    /**
     * Each value is used three ways: as the Intent extra, as a case label in updateConfig's
     * switch, and as the centred title text. Editing a value therefore changes on-screen text, and
     * it must still match its case.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            PhotoOprType.TYPE_ARTIFICIAL,
            PhotoOprType.TYPE_REMOVE_STARIN,
            PhotoOprType.TYPE_OVER_SHOOT,
            PhotoOprType.TYPE_NIGHT,
            PhotoOprType.TYPE_FOG,
            PhotoOprType.TYPE_NOISE,
            PhotoOprType.TYPE_BLACK_WHITE,
            PhotoOprType.TYPE_NON_AMPL,
    })
    public @interface PhotoOprType {
        String TYPE_ARTIFICIAL = "人工修复";
        String TYPE_OVER_SHOOT = "过爆修复";
        String TYPE_NIGHT = "夜景增强";
        String TYPE_NOISE = "照片降噪";
        String TYPE_FOG = "照片去雾";
        String TYPE_BLACK_WHITE = "照片上色";
        String TYPE_REMOVE_STARIN = "污痕修复";
        String TYPE_NON_AMPL = "无损放大";
    }

    /**
     * Comparison view that shows two drawables, left and right, which updateData sets from the
     * selected sample.
     */
    @BindView(R.id.artifical_iv_show)
    BifacialView mIvShow;
    /**
     * Row of sample thumbnails; updateConfig makes it visible only for TYPE_ARTIFICIAL.
     */
    @BindView(R.id.artifical_ll_show)
    LinearLayout mLlShow;
    @BindView(R.id.artifical_tv_introduced_info)
    TextView mTvIntroducedInfo;
    @BindView(R.id.artifical_tv_instoduced)
    TextView mTvIntrTitle;
    @BindView(R.id.artifical_view)
    View mView;
    @BindView(R.id.artifical_iv_show1)
    ImageView mIvShow1;
    @BindView(R.id.artifical_iv_show2)
    ImageView mIvShow2;
    @BindView(R.id.artifical_iv_show3)
    ImageView mIvShow3;
    /**
     * Frames around the three thumbnails; updateData gives only the selected one a green rounded
     * background.
     */
    @BindView(R.id.artifical_fl_show1)
    FrameLayout mFlShow1;
    @BindView(R.id.artifical_fl_show2)
    FrameLayout mFlShow2;
    @BindView(R.id.artifical_fl_show3)
    FrameLayout mFlShow3;

    /**
     * Matched only in onRequestPermissionsResult, where it leads to the picker as well.
     */
    private static final int REQUEST_CODE_PER = 0x112;
    /**
     * Request code given to the image picker; onActivityResult handles results only for this code.
     */
    private static final int REQUEST_CODE_CAMERA = 0x113;

    private String mType;

    /**
     * Requested together by checkPermission, so the picker opens only if all three are granted.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * The type goes into the Intent under TYPE_EXTRA, and updateConfig switches on it once sample
     * data has arrived.
     */
    public static void startAction(Context context, @PhotoOprType String type) {
        Intent intent = new Intent(context, ArtificialRestorationActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Applies the same dimen-based corner radius to the comparison view and all three
        // thumbnails.
        ViewUtils.setRoundedView(mIvShow, ResourceUtils.getDimen(R.dimen.default_round_radius));
        ViewUtils.setRoundedView(mIvShow1, ResourceUtils.getDimen(R.dimen.default_round_radius));
        ViewUtils.setRoundedView(mIvShow2, ResourceUtils.getDimen(R.dimen.default_round_radius));
        ViewUtils.setRoundedView(mIvShow3, ResourceUtils.getDimen(R.dimen.default_round_radius));
    }

    /**
     * RxPermissions.request emits one combined boolean, true only if every listed permission is
     * granted. Any denial leads to the settings dialog instead of the picker.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .subscribe(granted -> {
                            if (granted) {
                                requestCamera();

                            } else {
                                showGoSettingDialog();
                            }
                        }
                );
    }

    private void showGoSettingDialog() {
        // Sets a static field, so this style stays in effect beyond this one dialog.
        DialogSettings.style = 1;
        SelectDialog.show(this, "权限申请", "使用软件此功能需要开启对应权限，请去设置界面开启",
                "去开启", (dialog, which) -> {
                    //跳转设置界面
                    Intent localIntent = SplashActivity.getAppDetailSettingIntent(ArtificialRestorationActivity.this);
                    // Opens the settings page built by SplashActivity's helper. The cancel button
                    // does nothing, and the dialog may also be dismissed.
                    startActivity(localIntent);
                }, "取消", (dialog, which) -> {

                }).setCanCancel(true);
    }

    public void requestCamera() {

        // Single selection with a camera option; the chosen path comes back through
        // onActivityResult under REQUEST_CODE_CAMERA.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否点击放大图片查看
                .start(ArtificialRestorationActivity.this, REQUEST_CODE_CAMERA); // 打开相册
    }

    @Override
    protected void initData() {
        // Only starts the load; the results arrive through the mDatas observer in initViewModel.
        mViewModel.getData();
    }

    @Override
    protected void initViewModel() {
        // Each list entry is a map whose first key is the thumbnail and left drawable, and whose
        // first value is the right drawable. The list needs at least three entries. mDataList is
        // assigned before updateConfig runs because TYPE_ARTIFICIAL calls updateData(0), which
        // reads it.
        mViewModel.mDatas.observe(this, dataList -> {
            mDataList = dataList;
            mIvShow1.setImageResource(dataList.get(0).keySet().iterator().next());
            mIvShow2.setImageResource(dataList.get(1).keySet().iterator().next());
            mIvShow3.setImageResource(dataList.get(2).keySet().iterator().next());
            updateConfig();
        });
    }

    /**
     * Starts from defaults (fog drawable, general tips title), and each case overrides only what
     * differs. For example, TYPE_NIGHT gets the night drawable and text but keeps the default
     * title, and TYPE_FOG keeps both defaults. An unlisted type gets empty info.
     */
    private void updateConfig() {
        mType = getIntent().getStringExtra(TYPE_EXTRA);
        int drawable = R.drawable.shape_photo_fog_23;
        String title = "使用技巧";
        String info;
        switch (mType) {
            case PhotoOprType.TYPE_ARTIFICIAL:
                // Preselects the first sample so the comparison view has images before any
                // thumbnail is tapped.
                updateData(0);
                drawable = R.drawable.shape_photo_artificial_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_artificial_restoration);
                mLlShow.setVisibility(View.VISIBLE);
                title = "修复技巧";
                break;
            case PhotoOprType.TYPE_OVER_SHOOT:
                drawable = R.drawable.shape_photo_over_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_overexposure_photo_optimization);
                break;
            case PhotoOprType.TYPE_NIGHT:
                drawable = R.drawable.shape_photo_night_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_night_photo_optimization);
                break;
            case PhotoOprType.TYPE_NOISE:
                drawable = R.drawable.shape_photo_nosie_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_photo_notise_reduction);
                break;
            case PhotoOprType.TYPE_FOG:
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_photo_fog);
                break;
            case PhotoOprType.TYPE_BLACK_WHITE:
                drawable = R.drawable.shape_photo_black_white_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_balack_white_photograph);
                title = "上色技巧";
                break;
            case PhotoOprType.TYPE_REMOVE_STARIN:
                drawable = R.drawable.shape_photo_remove_startin_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_photo_remove_starin);
                title = "修复技巧";
                break;
            case PhotoOprType.TYPE_NON_AMPL:
                drawable = R.drawable.shape_photo_non_ampl_23;
                info = ResourceUtils.getString(R.string.layout_string_introduced_info_non_ampl);
                break;
            default:
                info = "";
                break;
        }
        // The type string itself is shown as the screen title.
        setTitleCenterText(mType);
        mTvIntroducedInfo.setText(info);
        mTvIntrTitle.setText(title);
        mView.setBackground(ResourceUtils.getDrawable(drawable));
    }

    @Override
    protected void onLeftImageClick(View v) {
        finishThis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a selection. Only the first selected path
        // is forwarded, together with the current type.
        if (requestCode == REQUEST_CODE_CAMERA && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // The picker runs in single mode, so index 0 holds the one chosen path.
            PhotoIdentifActivity.startAction(mActivity, images.get(0), mType);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionList, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionList, grantResults);
        // A REQUEST_CODE_PER result opens the picker without looking at grantResults.
        switch (requestCode) {
            case REQUEST_CODE_PER:

                requestCamera();
                break;

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_artificial_restoration;
    }

    /**
     * Written by the mDatas observer and read by updateData, one map per sample thumbnail.
     */
    private List<Map<Integer, Integer>> mDataList;

    @OnClick({R.id.artifical_tv_upload, R.id.artifical_iv_show1, R.id.artifical_iv_show2, R.id.artifical_iv_show3})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.artifical_tv_upload:
                // When isGoQQ is true, the upload button opens a QQ chat instead. The break inside
                // the if skips the permission check.
                if (APPConfig.isGoQQ()) {
                    goQQ();
                    break;
                }
                checkPermission();
                break;
            case R.id.artifical_iv_show1:
                updateData(0);
                break;
            case R.id.artifical_iv_show2:
                updateData(1);
                break;
            case R.id.artifical_iv_show3:
                updateData(2);
                break;
        }
    }

    /**
     * Builds an mqqwpa chat URI from the configured number, falling back to a fixed number when it
     * is empty. If no installed app handles the URI, startActivity throws, and the catch shows a
     * toast asking the user to check that QQ is installed.
     */
    private void goQQ() {
        try {
            String QQ = APPConfig.getQQ();
            if (TextUtils.isEmpty(QQ)) {
                QQ = "100000001";
            }
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("请检查是否安装QQ");
        }
    }

    /**
     * position is 0 to 2, matching the thumbnail order. For example, position 1 loads sample 1's
     * key and value drawables into the comparison view, highlights mFlShow2 and clears the other
     * two frames.
     */
    private void updateData(int position) {
        int right = mDataList.get(position).values().iterator().next();
        int left = mDataList.get(position).keySet().iterator().next();
        mIvShow.setDrawableLeft(getResources().getDrawable(left));
        mIvShow.setDrawableRight(getResources().getDrawable(right));
        mFlShow1.setBackground(position == 0 ? ResourceUtils.getDrawable(R.drawable.shape_green_radius_14) : null);
        mFlShow2.setBackground(position == 1 ? ResourceUtils.getDrawable(R.drawable.shape_green_radius_14) : null);
        mFlShow3.setBackground(position == 2 ? ResourceUtils.getDrawable(R.drawable.shape_green_radius_14) : null);
    }

}
