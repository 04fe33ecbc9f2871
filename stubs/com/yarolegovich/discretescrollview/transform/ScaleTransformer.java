package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for the DiscreteScrollView library (not served by any registry here): scales items away from the centre. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1 - (1 - minScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
