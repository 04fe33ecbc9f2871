/*
 * Wires MatchRetoucherActivity's QQ and level TextViews, and the copy button's debounced click, to
 * onViewClicked. unbind undoes all of it. A required view missing from the layout makes binding
 * fail at once. unbind clears the target first, so a second call throws IllegalStateException, and
 * it runs the base class's unbind last.
 */
package com.tortelin.zhuose.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity_ViewBinding;

public class MatchRetoucherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MatchRetoucherActivity target;

  private View copyView;

  public MatchRetoucherActivity_ViewBinding(MatchRetoucherActivity target) {
    // Searches the window's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public MatchRetoucherActivity_ViewBinding(final MatchRetoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_retoucher_qq, "field 'mTvQQ'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_retoucher_level, "field 'mTvLevel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retoucher_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MatchRetoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQQ = null;
    target.mTvLevel = null;

    copyView.setOnClickListener(null);
    copyView = null;

    super.unbind();
  }
}
