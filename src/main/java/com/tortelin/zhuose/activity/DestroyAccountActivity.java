/*
 * Screen that asks the LoginViewModel to deregister the account and reacts to the outcome.
 * initViewModel subscribes to the view model's loading flag and to logoutLD, so every logout()
 * request started by a click drives both the wait dialog and the result handling. On success it
 * shows a toast, hands off to LoginActivity2 and closes itself; on failure it stays open and shows
 * the server's message.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.network.data.DataResponse;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.ToastUtils;
import com.tortelin.zhuose.viewmodel.LoginViewModel;
import com.kongzue.dialog.v2.WaitDialog;

/**
 * @Description 注销账号
 */
public class DestroyAccountActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.destroy_tv_con)
    TextView mTvCon;
    @BindView(R.id.destroy_tv_con_1)
    TextView mTvCon1;

    /**
     * Plain launch with no extras or flags, so the new screen joins the caller's task.
     */
    public static void startAction(Context context) {
        Intent starter = new Intent(context, DestroyAccountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleCenterText("");
        // Both text views start hidden, and nothing in this class makes them visible again.
        mTvCon.setVisibility(View.GONE);
        mTvCon1.setVisibility(View.GONE);
    }

    @Override
    protected void initViewModel() {
        mViewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // The loading value must be non-null, since it is unboxed here to choose between
                // showing and dismissing the dialog.
                if (loading) {
                    WaitDialog.show(mActivity, "");
                } else {
                    WaitDialog.dismiss();
                }

            }
        });
        mViewModel.logoutLD.observe(this, new Observer<DataResponse<Object>>() {
            @Override
            public void onChanged(DataResponse<Object> res) {
                if (res.isSuccess()) {
                    ToastUtils.showToast("账号注销成功");
                    // LoginActivity2.startAction clears APPConfig and starts login in a cleared
                    // new task, so finishing here only drops this screen.
                    LoginActivity2.startAction(mActivity);
                    mActivity.finish();
                }else {
                    ToastUtils.showToast(res.getMessage());
                }
            }
        });

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onLeftImageClick(View view) {
        finishThis();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_destroy_account;
    }


    @OnClick({
            R.id.destroy_tv_account
    })
    void onViewClicked() {
        mViewModel.logout();
    }


}
