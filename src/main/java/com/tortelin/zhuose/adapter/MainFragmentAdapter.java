/*
 * Pages a fixed list of fragments for a ViewPager, with each position mapping directly to a list
 * index.
 */
package com.tortelin.zhuose.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主页 ViewPager 的 Fragment 适配器。
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // With this behavior only the visible page's fragment is resumed; the other pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
