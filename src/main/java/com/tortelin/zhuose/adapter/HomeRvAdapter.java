package com.tortelin.zhuose.adapter;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelin.zhuose.bean.HomeBean;

import java.util.List;

/**
 * 首页卡片列表，每项是代码创建的 ImageView，宽度为屏幕宽度的 80%。
 */
public class HomeRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<HomeBean> list;
    private int sceenWidth;
    private OnItemClickListener listener;

    public HomeRvAdapter(List<HomeBean> list) {
        this.list = list;
    }

    public void setSceenWidth(int sceenWidth) {
        this.sceenWidth = sceenWidth;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new RecyclerView.LayoutParams((int) (sceenWidth * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setAdjustViewBounds(true);
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeBean bean = list.get(position);
        ImageView iv = (ImageView) holder.itemView;
        iv.setImageResource(bean.res);
        iv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object bean);
    }
}
