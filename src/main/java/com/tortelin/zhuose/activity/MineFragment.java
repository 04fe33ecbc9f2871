/*
 * Shows the user name and the user's photo repair orders, with actions that open
 * CustomServerDialog and DestroyAccountActivity. Orders come from HttpUtils' LiveData query in
 * onResume and replace the adapter's list whole. Tapping a row opens AdminOrderDetailActivity with
 * that OrderDetail. Failures, including network errors turned into messages by
 * ResponseCallAdapterFactory, appear as a toast.
 */
package com.tortelin.zhuose.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortelin.network.res.QueryPhotoRepairOrderRes;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseFragment;
import com.tortelin.zhuose.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：账号、修复订单、客服、注销
 */
public class MineFragment extends BaseFragment {
    private final OrderAdapter mAdapter = new OrderAdapter();

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ((TextView) rootView.findViewById(R.id.mine_tv_name)).setText(APPConfig.getUserName());
        RecyclerView rvOrder = rootView.findViewById(R.id.mine_rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvOrder.setAdapter(mAdapter);
        rootView.findViewById(R.id.mine_tv_server).setOnClickListener(v -> CustomServerDialog.createInstance(getChildFragmentManager()));
        rootView.findViewById(R.id.mine_tv_destroy).setOnClickListener(v -> DestroyAccountActivity.startAction(mActivity));
    }

    /**
     * 每次回到此页都刷新订单
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume gets a new LiveData and adds an observer to it; observers from earlier
        // resumes stay attached until the fragment's view is destroyed.
        HttpUtils.queryPhotoRepairOrderLD(1, 100, 0).observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                // Replaces the list rather than merging, and notifyDataSetChanged rebinds every
                // row.
                mAdapter.mList = response.getData().list;
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty, so the list shows no rows before the first response.
         */
        List<QueryPhotoRepairOrderRes.OrderDetail> mList = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The price is joined as Java prints a double, e.g. 9.9 gives ￥9.9 and 10 gives ￥10.0.
            QueryPhotoRepairOrderRes.OrderDetail order = mList.get(position);
            View view = holder.itemView;
            Glide.with(view).load(order.imageUrlOne).into((ImageView) view.findViewById(R.id.item_order_iv_tip));
            ((TextView) view.findViewById(R.id.item_order_tv_date)).setText(order.createTime);
            ((TextView) view.findViewById(R.id.item_order_tv_status)).setText("订单号：" + order.id);
            ((TextView) view.findViewById(R.id.item_order_tv_amount)).setText("￥" + order.price);
            // order is captured on each bind, so a recycled view's click always opens its current
            // row.
            view.setOnClickListener(v -> AdminOrderDetailActivity.startAction(mActivity, order));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
