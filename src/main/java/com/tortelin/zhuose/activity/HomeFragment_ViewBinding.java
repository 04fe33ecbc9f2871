/*
 * ButterKnife binding for HomeFragment: the constructor looks up the scroll view, the carousel and
 * nine clickable image views in the fragment's root view. Every click is routed to onViewClicked
 * together with the clicked view, and unbind() clears the same fields and listeners. Each
 * clickable view is held in its own field so that unbind can detach its listener.
 */
package com.tortelin.zhuose.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseFragment_ViewBinding;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View phoneRecoveryView;

  private View oldPhotoTipView;

  private View overShootView;

  private View nightView;

  private View noiseView;

  private View fogView;

  private View blackWhiteView;

  private View removeStainView;

  private View nonAmplView;

  /**
   * There is no single-argument constructor here; the caller has to supply the inflated root view
   * as source.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSvRoot = Utils.findRequiredViewAsType(source, R.id.mian_sv_root, "field 'mSvRoot'", NestedScrollView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.main_rv_top, "field 'mRvData'", DiscreteScrollView.class);
    View view;
    // This view is both a bound field and a click source, so it is found once and then cast to
    // ImageView for the field, and the description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.main_iv_phone_recovery, "field 'mainIvPhoneRecovery' and method 'onViewClicked'");
    target.mainIvPhoneRecovery = Utils.castView(view, R.id.main_iv_phone_recovery, "field 'mainIvPhoneRecovery'", ImageView.class);
    phoneRecoveryView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap starts the destination only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_old_photo_tip, "method 'onViewClicked'");
    oldPhotoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_over_shoot, "method 'onViewClicked'");
    overShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_night, "method 'onViewClicked'");
    nightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_noise, "method 'onViewClicked'");
    noiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_fog, "method 'onViewClicked'");
    fogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_black_white, "method 'onViewClicked'");
    blackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_remove_stain, "method 'onViewClicked'");
    removeStainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_non_ampl, "method 'onViewClicked'");
    nonAmplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvRoot = null;
    target.mRvData = null;
    target.mainIvPhoneRecovery = null;

    // Each listener captured target, so each one is removed here to release the fragment.
    phoneRecoveryView.setOnClickListener(null);
    phoneRecoveryView = null;
    oldPhotoTipView.setOnClickListener(null);
    oldPhotoTipView = null;
    overShootView.setOnClickListener(null);
    overShootView = null;
    nightView.setOnClickListener(null);
    nightView = null;
    noiseView.setOnClickListener(null);
    noiseView = null;
    fogView.setOnClickListener(null);
    fogView = null;
    blackWhiteView.setOnClickListener(null);
    blackWhiteView = null;
    removeStainView.setOnClickListener(null);
    removeStainView = null;
    nonAmplView.setOnClickListener(null);
    nonAmplView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
