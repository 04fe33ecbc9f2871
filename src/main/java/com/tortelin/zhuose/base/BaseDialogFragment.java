/*
 * Base dialog in which subclasses build the content view in innerCreateView. onStart calls
 * setDialogLayoutOnStart after the superclass start, when the dialog window exists and can be
 * adjusted.
 */
package com.tortelin.zhuose.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 对话框基类：子类在innerCreateView中创建内容，可在setDialogLayoutOnStart中调整窗口
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return innerCreateView(inflater, container, savedInstanceState);
    }

    public abstract View innerCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the dialog is already shown; the default implementation
        // does nothing.
        setDialogLayoutOnStart();
    }

    protected void setDialogLayoutOnStart() {
    }
}
