/*
 * Screen that shows the contact number from APPConfig.getQQ() and, when the copy button is
 * pressed, copies it to the clipboard and confirms with a toast.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.ClipboardUtils;
import com.tortelin.zhuose.utils.ToastUtils;

/**
 * Describle:匹配修图师
 */
public class MatchRetoucherActivity extends BaseActivity {

    /**
     * Filled once in initView; the copy action reads whatever text it shows at that moment.
     */
    @BindView(R.id.tv_retoucher_qq)
    TextView mTvQQ;
    @BindView(R.id.tv_retoucher_level)
    TextView mTvLevel;

    /**
     * Plain launch into the caller's task, with no extras.
     */
    public static void startAction(Context context) {
        Intent starter = new Intent(context, MatchRetoucherActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleCenterText("匹配修图师");
        mTvQQ.setText(APPConfig.getQQ());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void onLeftImageClick(View view) {
        finishThis();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_match_retoucher;
    }


    @OnClick(R.id.btn_retoucher_copy)
    void onViewClicked() {
        // Copies the displayed text rather than calling APPConfig again, so the clipboard always
        // matches what is on screen.
        ClipboardUtils.copy(mActivity, mTvQQ.getText().toString());
        ToastUtils.showToast("已复制QQ号");
    }

}
