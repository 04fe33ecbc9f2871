/*
 * Binder for BaseFragment that binds nothing; both the constructor and unbind are empty.
 */
package com.tortelin.zhuose.base;

import android.view.View;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  @Override
  public void unbind() {
  }
}
