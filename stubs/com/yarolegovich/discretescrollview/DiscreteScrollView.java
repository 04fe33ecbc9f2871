/*
 * Snaps items to the centre with a PagerSnapHelper on a LinearLayoutManager instead of the
 * library's own layout manager. After each scroll and layout, it passes every child to the
 * transformer with its centre offset in child sizes, clamped to -1..1.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/** Stand-in for the DiscreteScrollView library (not served by any registry here): a centre-snapping RecyclerView. */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer transformer;
    /** Stored only: PagerSnapHelper moves at most one item per fling. */
    private boolean slideOnFling;
    /**
     * Stored only: nothing reads it, so scrolls keep RecyclerView's default timing instead of this
     * duration.
     */
    private int transitionTimeMillis;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    /** Adapter position of the item nearest the centre. */
    public int getCurrentItem() {
        View nearest = snapHelper.findSnapView(layoutManager);
        return nearest == null ? NO_POSITION : getChildAdapterPosition(nearest);
    }

    /** Jumps to the item and then centres it once it is laid out. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        post(() -> {
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                scrollBy(distance[0], distance[1]);
            }
        });
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransform();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransform();
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float position = size == 0 ? 0 : (childCentre - centre) / size;
            transformer.transformItem(child, Math.max(-1, Math.min(1, position)));
        }
    }
}
