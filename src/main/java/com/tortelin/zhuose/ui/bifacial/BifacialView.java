/*
 * Before/after comparison view. Both drawables are stretched to the full view size, and each is
 * clipped to its own side of a vertical divider at x = ratio times the width. Touch down and move
 * set ratio from the finger's x, clamped to 0..1, and redraw. The divider is drawn last so it
 * appears above both images.
 */
package com.tortelin.zhuose.ui.bifacial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 前后对比图：分割线左边显示左图，右边显示右图，拖动可移动分割线。
 */
public class BifacialView extends View {

    private Drawable drawableLeft;
    private Drawable drawableRight;
    /** 分割线位置占宽度的比例 */
    private float ratio = 0.5f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BifacialView(Context context) {
        this(context, null);
    }

    public BifacialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        // A 2 dp line, so at density 3 it is 6 px thick.
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDrawableLeft(Drawable drawable) {
        drawableLeft = drawable;
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        drawableRight = drawable;
        invalidate();
    }

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public Drawable getDrawableRight() {
        return drawableRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // On a 1000 px wide view with ratio 0.5, the divider is at x 500.
        float x = w * ratio;
        draw(canvas, drawableLeft, 0, x, w, h);
        draw(canvas, drawableRight, x, w, w, h);
        canvas.drawLine(x, 0, x, h, linePaint);
    }

    private static void draw(Canvas canvas, Drawable d, float left, float right, int w, int h) {
        if (d == null) {
            return;
        }
        // save and restore keep the clip from limiting later drawing, such as the divider line.
        canvas.save();
        canvas.clipRect(left, 0, right, h);
        // Both images get the same full bounds, so their pixels line up and the divider only
        // decides which one shows.
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The width check avoids dividing by zero before layout.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && getWidth() > 0) {
            // Touching at x 250 on a 1000 px view gives 0.25; dragging past either edge clamps to
            // 0 or 1.
            ratio = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            // Stops parent views such as a scroll container or pager from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
            // Returning true on ACTION_DOWN is what makes this view receive the following MOVE
            // events.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
