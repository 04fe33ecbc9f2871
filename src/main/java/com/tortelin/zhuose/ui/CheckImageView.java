/*
 * Image view that shows one of two drawable resources according to a boolean selected state. The
 * init step reads both resource ids and the starting state from XML attributes, falling back to
 * bundled checkbox images. After that, changeStatus swaps the image.
 */
package com.tortelin.zhuose.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortelin.zhuose.R;

public class CheckImageView extends AppCompatImageView {
    private int mNoraml;
    private int mSelect;
    private boolean mStatus;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckImageView);
        mNoraml = array.getResourceId(R.styleable.CheckImageView_checkNormal, R.mipmap.ic_cb_unselect);
        mSelect = array.getResourceId(R.styleable.CheckImageView_checkSelect, R.mipmap.ic_cb_select);
        // Any non-zero integer counts as selected, so checkStatus 2 selects just like 1, and only
        // 0 leaves it unselected.
        mStatus = array.getInteger(R.styleable.CheckImageView_checkStatus, 0) != 0;
        // All values are read before recycling, because the TypedArray must not be used after
        // recycle.
        array.recycle();

        setImageResource(mStatus ? mSelect : mNoraml);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Sets the given state rather than toggling it, and only swaps the image; no listener is told.
     */
    public void changeStatus(boolean selected) {
        mStatus = selected;
        setImageResource(mStatus ? mSelect : mNoraml);
    }

}
