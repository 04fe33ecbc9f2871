package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for the DiscreteScrollView library (not served by any registry here): per-item transform. */
public interface DiscreteScrollItemTransformer {

    /** @param position offset of the item from the centre in item sizes, -1..1 (0 = centred) */
    void transformItem(View item, float position);
}
