/*
 * Binds AdminOrderDetailActivity's annotated fields to views by ID and sends clicks on three views
 * to its onViewClicked. The constructor looks up each required view through Utils, which throws if
 * a view is missing or has the wrong type. It keeps the clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener before delegating to the base binding.
 */
package com.tortelin.zhuose.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseActivity_ViewBinding;

public class AdminOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AdminOrderDetailActivity target;
    private View uploadView;
    private View imgView;
    private View detailView;

    public AdminOrderDetailActivity_ViewBinding(AdminOrderDetailActivity target) {
        // Binds against the window's decor view, so the activity's whole view tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    public AdminOrderDetailActivity_ViewBinding(AdminOrderDetailActivity target, View source) {
        // The base binding runs first and binds the fields declared in BaseActivity.
        super(target, source);
        this.target = target;
        target.mIvTip = Utils.findRequiredViewAsType(source, R.id.item_order_iv_tip, "field 'mIvTip'", ImageView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.item_order_tv_date, "field 'mTvDate'", TextView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.item_order_tv_status, "field 'mTvOrderId'", TextView.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.admin_detail_iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mIvData = Utils.findRequiredViewAsType(source, R.id.admin_detail_iv_data, "field 'mIvData'", ImageView.class);
        View view;
        // The upload label is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.admin_detail_tv_upload, "field 'mTvUpload' and method 'onViewClicked'");
        target.mTvUpload = Utils.castView(view, R.id.admin_detail_tv_upload, "field 'mTvUpload'", TextView.class);
        uploadView = view;
        // The debouncing listener suppresses rapid repeat clicks before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.item_order_tv_amount, "field 'mTvAmount'", TextView.class);
        // The image slot has only a click binding and no field in the activity.
        view = Utils.findRequiredView(source, R.id.admin_detail_sl_img, "method 'onViewClicked'");
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_order_tv_detail, "method 'onViewClicked'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdminOrderDetailActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvTip = null;
        target.mTvDate = null;
        target.mTvOrderId = null;
        target.mIvEmpty = null;
        target.mIvData = null;
        target.mTvUpload = null;
        target.mTvAmount = null;
        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        uploadView.setOnClickListener(null);
        uploadView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
