/*
 * Connects MainActivity's four @BindView fields to the views with matching IDs and releases them
 * again. The one-argument constructor searches the window's decor view, and each lookup fails if
 * the ID is missing or the view has another type. unbind() may run once: it clears the fields,
 * then hands on to the base binding.
 */
package com.tortelin.zhuose;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.tortelin.zhuose.base.BaseActivity_ViewBinding;
import com.tortelin.zhuose.ui.viewpager.NoSlideViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.main_vp_data, "field 'mVp'", NoSlideViewPager.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.main_rg_tab, "field 'mRg'", RadioGroup.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.main_rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.main_rb_mine, "field 'mRbMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mRg = null;
    target.mRbHome = null;
    target.mRbMine = null;

    super.unbind();
  }
}
