/*
 * Builds styled text: a clickable range that forwards clicks to a View.OnClickListener, and a
 * foreground-colour range added onto an existing SpannableString. Both use exclusive-exclusive
 * spans, so text inserted at either edge stays outside the styled range.
 */
package com.tortelin.zhuose.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpanUtils {

    /**
     * [start, end) 区间可点击，无下划线
     */
    public static SpannableString setClickSpan(String text, int start, int end, View.OnClickListener listener) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the link colour ClickableSpan applies, and only the
                // underline is then turned off.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * [start, end) 区间设置文字颜色，保留已有 span
     */
    public static SpannableString setColorSpan(SpannableString text, int start, int end, int color) {
        // The span goes onto the passed instance itself, so the return is the same object and can
        // be chained after setClickSpan.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
