/*
 * Shows the main screen as two pages, home and mine, in a NoSlideViewPager, with a radio group
 * acting as the tab bar. initView fills the page list in a fixed order and wraps it in
 * MainFragmentAdapter. It then registers a listener, so that each change of checked button selects
 * the matching page and restyles both tabs. The view fields are assigned by
 * MainActivity_ViewBinding.
 */
package com.tortelin.zhuose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.tortelin.zhuose.activity.HomeFragment;
import com.tortelin.zhuose.activity.MineFragment;
import com.tortelin.zhuose.adapter.MainFragmentAdapter;
import com.tortelin.zhuose.base.BaseActivity;
import com.tortelin.zhuose.ui.viewpager.NoSlideViewPager;
import com.tortelin.zhuose.utils.ResourceUtils;
import com.tortelin.zhuose.viewmodel.MainViewModel;

import java.util.ArrayList;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<MainViewModel> {
    @BindView(R.id.main_vp_data)
    NoSlideViewPager mVp;
    @BindView(R.id.main_rg_tab)
    RadioGroup mRg;
    @BindView(R.id.main_rb_home)
    RadioButton mRbHome;
    @BindView(R.id.main_rb_mine)
    RadioButton mRbMine;
    private MainFragmentAdapter mAdapter;

    /**
     * List position is the page index used by changeBottimIcon: 0 is HomeFragment, 1 is
     * MineFragment.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();


    public static void startAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVp.setPadingEnable(false);

        fragmentArrayList.add(new HomeFragment()); //首页
        fragmentArrayList.add(new MineFragment()); //我的

        mAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentArrayList);
        mVp.setAdapter(mAdapter);

        // Styling is applied only when the checked button changes, so the look before the first
        // change comes from the layout.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            changeBottimIcon(checkedId);
        });
    }

    private void changeBottimIcon(int checkedId) {
        // Both labels are reset on every change, so label text set elsewhere does not survive a
        // tab switch.
        mRbHome.setText("首页");
        mRbMine.setText("我的");
        // Each case selects its page, gives its own button the main color and checked icon, and
        // greys the other button; an ID matching neither case changes only the labels.
        switch (checkedId) {
            case R.id.main_rb_home: {
                mVp.setCurrentItem(0);
                mRbHome.setTextColor(ResourceUtils.getColor(R.color.layout_color_main));
                mRbHome.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.mipmap.ic_home_checked), null, null);

                mRbMine.setTextColor(ResourceUtils.getColor(R.color.color_gray_4D2C2C2C));
                mRbMine.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.mipmap.ic_mine_normal), null, null);

            }
            break;
            case R.id.main_rb_mine: {
                mVp.setCurrentItem(1);
                mRbMine.setTextColor(ResourceUtils.getColor(R.color.layout_color_main));
                mRbMine.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.mipmap.ic_mine_checked), null, null);

                mRbHome.setTextColor(ResourceUtils.getColor(R.color.color_gray_4D2C2C2C));
                mRbHome.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.mipmap.ic_home_normal), null, null);
            }
            break;
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initViewModel() {

    }

}
