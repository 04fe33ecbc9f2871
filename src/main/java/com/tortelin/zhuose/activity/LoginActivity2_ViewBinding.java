/*
 * ButterKnife binding for LoginActivity2: it looks up the two input fields, the agreement checkbox
 * and text, and the root layout, and sends clicks on the login and register views to
 * onViewedClick. unbind() clears each of them once.
 */
package com.tortelin.zhuose.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity_ViewBinding;

public class LoginActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity2 target;

  private View loginView;

  private View registeredView;

  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Uses the decor view as source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType both requires the id and checks the view's class, failing with
    // the quoted field name.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.login_ll_root, "field 'mLlRoot'", LinearLayout.class);
    View view;
    // Both click views share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewedClick'");
    loginView = view;
    // Debouncing keeps a fast double tap on login from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewedClick'");
    registeredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewedClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity2 target = this.target;
    // Guards against a second unbind, which would otherwise dereference cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mCbAgree = null;
    target.mTvAgree = null;
    target.mLlRoot = null;

    // Removing the listeners releases their captured reference to the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    registeredView.setOnClickListener(null);
    registeredView = null;

    super.unbind();
  }
}
