package com.tortelin.zhuose.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 首页
 */
public class MainViewModel extends ViewModel {
}
