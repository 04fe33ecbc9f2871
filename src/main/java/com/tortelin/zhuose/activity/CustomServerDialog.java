/*
 * Bottom-anchored, screen-wide dialog showing the configured QQ number, with a copy button and a
 * close icon. The back key, outside taps and cancel are all blocked, so the close icon is the
 * exit. Copying takes the displayed text, so it always matches what the user sees.
 */
package com.tortelin.zhuose.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseDialogFragment;
import com.tortelin.zhuose.utils.ClipboardUtils;
import com.tortelin.zhuose.utils.ToastUtils;

public class CustomServerDialog extends BaseDialogFragment {


    public static CustomServerDialog createInstance(FragmentManager fragmentManager) {
        CustomServerDialog customServerDialog = new CustomServerDialog();
        // Shown immediately; the returned instance is already attached to the fragment manager.
        customServerDialog.show(fragmentManager, CustomServerDialog.class.getName());
        return customServerDialog;
    }

    @Override
    protected void setDialogLayoutOnStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is set to the display's full pixel width and height wraps the content.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so back does not close the dialog; other
                // keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public View innerCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Window gravity and slide animation are set before the layout is inflated.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimUp);
        View view = inflater.inflate(R.layout.dialog_custom_server_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        ImageView ivClose = view.findViewById(R.id.server_iv_close);
        TextView tvQQ = view.findViewById(R.id.server_tv_qq);
        TextView tvCopyQq = view.findViewById(R.id.server_tv_copy_qq);
        // Shows the configured number; the copy handler below reads it back from this view.
        tvQQ.setText(APPConfig.getQQ());
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        tvCopyQq.setOnClickListener(v -> {
            // Copies the trimmed text of tvQQ to the clipboard and confirms with a toast.
            ClipboardUtils.copy(getContext(), tvQQ.getText().toString().trim());
            ToastUtils.showToast("已复制QQ号");
        });
    }
}
