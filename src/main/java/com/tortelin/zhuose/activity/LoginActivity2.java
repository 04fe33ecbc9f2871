/*
 * Login screen: it checks the agreement box, sends the trimmed account and password through
 * AccountViewModel.login, and on success saves the session before opening MainActivity. The saved
 * values are the user name, a salted hash of the password, the whole LoginRes as JSON, and the
 * token, and PhotoApplication.notifyConfigToken() is called only after they are written. The
 * agreement text carries a clickable span that opens WebActivity, and the register link goes to
 * RegisteredActivity2.
 */
package com.tortelin.zhuose.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Base64;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.network.data.DataResponse;
import com.tortelin.network.res.LoginRes;
import com.tortelin.network.utils.GsonUtils;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.MainActivity;
import com.tortelin.zhuose.PhotoApplication;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.activity.setting.WebActivity;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.utils.DipUtils;
import com.tortelin.zhuose.utils.ResourceUtils;
import com.tortelin.zhuose.utils.SPUtils;
import com.tortelin.zhuose.utils.SpanUtils;
import com.tortelin.zhuose.utils.StatusBarUtil;
import com.tortelin.zhuose.utils.ToastUtils;
import com.tortelin.zhuose.viewmodel.AccountViewModel;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * @Description 登录界面
 */
public class LoginActivity2 extends BaseActivity<AccountViewModel> {


    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPwd;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.login_ll_root)
    LinearLayout mLlRoot;

    /**
     * Used to return to login: APPConfig is cleared first, and CLEAR_TASK together with NEW_TASK
     * removes every existing activity, so this screen becomes the only one in a new task.
     */
    public static void startAction(Context context) {
        APPConfig.clear();
        Intent starter = new Intent(context, LoginActivity2.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Top padding becomes the status bar height plus 35dp; the other paddings are kept.
        mLlRoot.setPadding(mLlRoot.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(mActivity)+DipUtils.dip2Px(35), mLlRoot.getPaddingRight(), mLlRoot.getPaddingBottom());
        // Without LinkMovementMethod the click span set below would not respond to taps.
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // Characters 5 to 9 of the agreement string become the link and, below, take the main
        // colour; if the string is edited, both sets of offsets must follow it.
        SpannableString spannableString=SpanUtils.setClickSpan(ResourceUtils.getString(R.string.layout_string_agree_our_assistance),5,9, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startAction(mActivity,0);
            }
        });
        SpannableString agree = SpanUtils.setColorSpan(spannableString, 5, 9, ResourceUtils.getColor(R.color.layout_color_main));
        mTvAgree.setText(agree);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login2;
    }


    private void login() {
        // Nothing is sent until the agreement box is checked.
        if (!mCbAgree.isChecked()) {
            ToastUtils.showToast("请勾选并同意用户协助");
            return;
        }
        String userName = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // The view model may return null; in that case no observer is set and the click has no
        // further effect here.
        LiveData<DataResponse<LoginRes>> login = mViewModel.login(userName, pwd);
        if (login != null) {
            login.observe(this, new Observer<DataResponse<LoginRes>>() {

                @Override
                public void onChanged(DataResponse<LoginRes> response) {
                    if (response.isSuccess()) {
                        LoginRes loginRes = response.getData();
                        // The full response is stored as JSON under "logininfo", next to the token
                        // taken from its user object.
                        String logininfo = GsonUtils.createInstance().toJson(loginRes);
                        SPUtils.setParam("username", userName);
                        // Stores the salt and hash instead of the password; because the salt is
                        // new on each call, saving the same password twice gives different
                        // strings.
                        SPUtils.setParam("userpassword", hashPassword(pwd));
                        SPUtils.setParam("logininfo", logininfo);
                        // getUserVo() must be non-null on success, or this throws before the token
                        // is saved.
                        SPUtils.setParam("token", loginRes.getUserVo().getToken());
                        // Runs after the token is written to SPUtils.
                        PhotoApplication.notifyConfigToken();
                        MainActivity.startAction(mActivity);
                        // MainActivity is started before this screen finishes.
                        finishThis();
                    } else {
                        ToastUtils.showToast(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 密码只保存加盐的PBKDF2哈希（"盐:哈希"，Base64），不保存明文
     */
    private static String hashPassword(String pwd) {
        // 16 bytes from SecureRandom give a fresh salt on every call.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations and 256-bit output gives 32 hash bytes;
            // Base64 without line wrapping turns those into 44 characters and the 16 salt bytes
            // into 24.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException is rethrown unchecked, so login stops rather than
            // storing anything for the password.
            throw new IllegalStateException(e);
        }
    }

    @OnClick({
            R.id.tv_registered,
            R.id.tv_login
    })
    void onViewedClick(View view) {
        // tv_login and tv_registered are the only ids bound to this method; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_registered:
                RegisteredActivity2.startAction(mActivity);
                break;
            case R.id.tv_login:
                login();
                break;
        }

    }
}
