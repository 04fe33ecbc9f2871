/*
 * Non-cancelable dialog that asks for a width and a height. Confirm checks the inputs and passes
 * them to an optional listener, using -1 for a dimension left blank. Confirm does not close the
 * dialog; only the cancel button dismisses it.
 */
package com.tortelin.zhuose.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tortelin.zhuose.R;
import com.tortelin.zhuose.base.BaseDialogFragment;
import com.tortelin.zhuose.utils.ToastUtils;

public class CustomFilterSizeDialog extends BaseDialogFragment {

    private SelectListener selectListener;

    public interface SelectListener {
        void onSelect(int width, int height);
    }

    /**
     * Shows the dialog immediately, tagged with CustomServerDialog's class name. The caller
     * attaches a listener on the returned instance.
     */
    public static CustomFilterSizeDialog createInstance(FragmentManager fragmentManager) {
        CustomFilterSizeDialog customFilterSizeDialog = new CustomFilterSizeDialog();
        customFilterSizeDialog.show(fragmentManager, CustomServerDialog.class.getName());
        return customFilterSizeDialog;
    }

    @Override
    public View innerCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_filter_size, container, false);
        return view;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Back key and outside taps are disabled, so the cancel button is the way to close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        EditText mEtNum = view.findViewById(R.id.dialog_et_number);
        EditText mEtNum2 = view.findViewById(R.id.dialog_et_number_2);
        TextView mTvConfirm = view.findViewById(R.id.dialog_tv_confirm);
        TextView mTvCancel = view.findViewById(R.id.dialog_tv_cancle);

        mTvCancel.setOnClickListener(v -> dismiss());
        mTvConfirm.setOnClickListener(v -> {
            final String num1 = mEtNum.getText().toString().trim();
            final String num2 = mEtNum2.getText().toString().trim();
            // Rejects only when both fields are blank; one blank field is allowed.
            if (TextUtils.isEmpty(num1) && TextUtils.isEmpty(num2)) {
                ToastUtils.showToast("请输入值");
                return;
            }

            // The whole string must match "0+", so "0" and "000" are rejected, but a blank field
            // does not match and passes.
            if (num1.matches("0+") || num2.matches("0+")) {
                ToastUtils.showToast("请输入大于0的值");
                return;
            }

            // -1 marks a missing dimension; for example, "800" and blank give onSelect(800, -1).
            int width = -1;
            int height = -1;
            if (!TextUtils.isEmpty(num1) && !TextUtils.isEmpty(num2)) {
                // Integer.valueOf throws NumberFormatException for text that is not a decimal int,
                // such as a value above 2147483647.
                width = Integer.valueOf(num1);
                height = Integer.valueOf(num2);
            } else if (!TextUtils.isEmpty(num1)) {
                width = Integer.valueOf(num1);
            } else {
                height = Integer.valueOf(num2);
            }

            // Nothing is reported if no listener is set.
            if (selectListener != null) {
                selectListener.onSelect(width, height);
            }
        });
    }
}
