/*
 * Binds BaseActivity's title bar and title text, and sends taps on the left icon to
 * onLeftImageClick; unbind clears those references.
 */
package com.tortelin.zhuose.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View leftView;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Each lookup must find its id in the source view, and a missing id throws with the given
    // field or method description.
    target.mTitleBar = Utils.findRequiredView(source, R.id.base_ll_title, "field 'mTitleBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_left, "method 'onLeftImageClick'");
    leftView = view;
    // The debouncing listener suppresses rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftImageClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvTitle = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
