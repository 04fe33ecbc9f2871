/*
 * ButterKnife binding for DestroyAccountActivity: the constructor resolves the two text views and
 * wires the account view to onViewClicked. unbind() reverses each of those steps in one pass.
 */
package com.tortelin.zhuose.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity_ViewBinding;

public class DestroyAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DestroyAccountActivity target;

  private View accountView;

  public DestroyAccountActivity_ViewBinding(DestroyAccountActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DestroyAccountActivity_ViewBinding(final DestroyAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvCon = Utils.findRequiredViewAsType(source, R.id.destroy_tv_con, "field 'mTvCon'", TextView.class);
    target.mTvCon1 = Utils.findRequiredViewAsType(source, R.id.destroy_tv_con_1, "field 'mTvCon1'", TextView.class);
    View view;
    // A required lookup: if the layout lacks this id it fails, and the quoted method name appears
    // in the error.
    view = Utils.findRequiredView(source, R.id.destroy_tv_account, "method 'onViewClicked'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DestroyAccountActivity target = this.target;
    // unbind is one-shot; a second call stops here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCon = null;
    target.mTvCon1 = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    accountView.setOnClickListener(null);
    accountView = null;

    super.unbind();
  }
}
