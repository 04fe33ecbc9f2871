/*
 * Publishes a fixed list of three sample pairs when getData is called, each a one-entry map from a
 * before image resource id to its after image id.
 */
package com.tortelin.zhuose.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tortelin.zhuose.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 人工修复的示例：每项为 修复前图片 -> 修复后图片
 */
public class ArtificalViewModel extends ViewModel {
    public final MutableLiveData<List<Map<Integer, Integer>>> mDatas = new MutableLiveData<>();

    public void getData() {
        List<Map<Integer, Integer>> list = new ArrayList<>();
        list.add(Collections.singletonMap(R.mipmap.ic_sample_before_1, R.mipmap.ic_sample_after_1));
        list.add(Collections.singletonMap(R.mipmap.ic_sample_before_2, R.mipmap.ic_sample_after_2));
        list.add(Collections.singletonMap(R.mipmap.ic_sample_before_3, R.mipmap.ic_sample_after_3));
        // setValue needs the main thread, so getData must be called there.
        mDatas.setValue(list);
    }
}
