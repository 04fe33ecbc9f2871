/*
 * Keeps one progress AlertDialog in a static field and replaces any earlier one; it ignores
 * DialogSettings.style, which styles the library's dialogs.
 */
package com.kongzue.dialog.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** Stand-in for the Kongzue DialogV2 library (not served by any registry here): a non-cancelable progress dialog. */
public class WaitDialog {

    private static AlertDialog shown;

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(tip)) {
            TextView text = new TextView(context);
            text.setText(tip);
            text.setPadding(pad, 0, 0, 0);
            layout.addView(text);
        }
        shown = new AlertDialog.Builder(context).setView(layout).setCancelable(false).show();
        return new WaitDialog();
    }

    public static void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }
}
