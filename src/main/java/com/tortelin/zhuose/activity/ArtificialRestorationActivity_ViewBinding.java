/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor finds
 * each id in the source view, casts it and assigns it to the activity. It also attaches debouncing
 * listeners to the three thumbnails and the upload button, all forwarding to onViewClicked. unbind
 * undoes all of this exactly once, clearing fields and detaching listeners before delegating to
 * the base binding.
 */
package com.tortelin.zhuose.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity_ViewBinding;
import com.tortelin.zhuose.ui.bifacial.BifacialView;

public class ArtificialRestorationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArtificialRestorationActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View clickViewIvShow1;

  private View clickViewIvShow2;

  private View clickViewIvShow3;

  private View clickViewUpload;

  @UiThread
  public ArtificialRestorationActivity_ViewBinding(ArtificialRestorationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtificialRestorationActivity_ViewBinding(final ArtificialRestorationActivity target,
      View source) {
    // The base binding runs first, before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Butterknife's findRequired helpers throw if the id is absent or the view has the wrong type,
    // so a layout mismatch fails here at bind time.
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.artifical_iv_show, "field 'mIvShow'", BifacialView.class);
    target.mLlShow = Utils.findRequiredViewAsType(source, R.id.artifical_ll_show, "field 'mLlShow'", LinearLayout.class);
    target.mTvIntroducedInfo = Utils.findRequiredViewAsType(source, R.id.artifical_tv_introduced_info, "field 'mTvIntroducedInfo'", TextView.class);
    target.mTvIntrTitle = Utils.findRequiredViewAsType(source, R.id.artifical_tv_instoduced, "field 'mTvIntrTitle'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.artifical_view, "field 'mView'");
    // One lookup serves both the field and the click handler; the view is saved in
    // clickViewIvShow1 for unbind.
    view = Utils.findRequiredView(source, R.id.artifical_iv_show1, "field 'mIvShow1' and method 'onViewClicked'");
    target.mIvShow1 = Utils.castView(view, R.id.artifical_iv_show1, "field 'mIvShow1'", ImageView.class);
    clickViewIvShow1 = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.artifical_iv_show2, "field 'mIvShow2' and method 'onViewClicked'");
    target.mIvShow2 = Utils.castView(view, R.id.artifical_iv_show2, "field 'mIvShow2'", ImageView.class);
    clickViewIvShow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.artifical_iv_show3, "field 'mIvShow3' and method 'onViewClicked'");
    target.mIvShow3 = Utils.castView(view, R.id.artifical_iv_show3, "field 'mIvShow3'", ImageView.class);
    clickViewIvShow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlShow1 = Utils.findRequiredViewAsType(source, R.id.artifical_fl_show1, "field 'mFlShow1'", FrameLayout.class);
    target.mFlShow2 = Utils.findRequiredViewAsType(source, R.id.artifical_fl_show2, "field 'mFlShow2'", FrameLayout.class);
    target.mFlShow3 = Utils.findRequiredViewAsType(source, R.id.artifical_fl_show3, "field 'mFlShow3'", FrameLayout.class);
    // The upload button has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.artifical_tv_upload, "method 'onViewClicked'");
    clickViewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtificialRestorationActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShow = null;
    target.mLlShow = null;
    target.mTvIntroducedInfo = null;
    target.mTvIntrTitle = null;
    target.mView = null;
    target.mIvShow1 = null;
    target.mIvShow2 = null;
    target.mIvShow3 = null;
    target.mFlShow1 = null;
    target.mFlShow2 = null;
    target.mFlShow3 = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    clickViewIvShow1.setOnClickListener(null);
    clickViewIvShow1 = null;
    clickViewIvShow2.setOnClickListener(null);
    clickViewIvShow2 = null;
    clickViewIvShow3.setOnClickListener(null);
    clickViewIvShow3 = null;
    clickViewUpload.setOnClickListener(null);
    clickViewUpload = null;

    // The base binding is released last, after this subclass's own fields.
    super.unbind();
  }
}
