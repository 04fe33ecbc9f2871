/*
 * Adapter for the home card list that builds each item in code: a FrameLayout holding an ImageView
 * and a centred TextView. onBindViewHolder sets the image from HomeBean.res and the name from
 * NAMES indexed by HomeBean.type, and passes clicks to the listener together with the bean.
 * setSceenWidth must be called before views are created, because card width is computed at
 * creation.
 */
package com.tortelin.zhuose.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.bean.HomeBean;

import java.util.List;

/**
 * 首页卡片列表，每项是代码创建的 ImageView 加居中的名称，宽度为屏幕宽度的 80%。
 */
public class HomeRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 按 HomeBean.type（1、2、3）取卡片名称，即 HomeFragment 中该类型打开的界面。 */
    private static final String[] NAMES = {"", "人工修复", "照片恢复", "照片上色"};

    private final List<HomeBean> list;
    /**
     * Screen width in pixels; while it is 0, cards are created 0 px wide.
     */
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
        FrameLayout card = new FrameLayout(parent.getContext());
        // With a 1080 px screen each card is (int)(1080 * 0.8) = 864 px wide, and its height
        // follows the image.
        card.setLayoutParams(new RecyclerView.LayoutParams((int) (sceenWidth * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv = new ImageView(parent.getContext());
        // Lets the image height follow its aspect ratio at the card width.
        iv.setAdjustViewBounds(true);
        card.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = new TextView(parent.getContext(), null, 0, R.style.HomeTileText);
        card.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeBean bean = list.get(position);
        // Children are read back by position: index 0 is the ImageView and index 1 the TextView,
        // matching the order they are added in onCreateViewHolder.
        FrameLayout card = (FrameLayout) holder.itemView;
        ((ImageView) card.getChildAt(0)).setImageResource(bean.res);
        ((TextView) card.getChildAt(1)).setText(NAMES[bean.type]);
        card.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after binding still receives
            // clicks.
            if (listener != null) {
                listener.onItemClick(v, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object bean);
    }
}
