package com.yarolegovich.discretescrollview;

/** Stand-in for the DiscreteScrollView library (not served by any registry here): scroll direction. */
public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
