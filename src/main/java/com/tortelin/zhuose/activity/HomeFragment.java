/*
 * Home tab that offers the photo-restoration entries in two ways: a horizontal carousel of
 * HomeBean cards and a grid of image buttons. initView builds the card list, configures the
 * DiscreteScrollView and then calls initListener. Each carousel card or button click opens either
 * PhotoRecoveryActivity or ArtificialRestorationActivity with a PhotoOprType. The card type
 * numbers 1, 2 and 3 set in initView are the same values the listener switches on, so the two
 * places must change together.
 */
package com.tortelin.zhuose.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.R;
import com.tortelin.zhuose.activity.ArtificialRestorationActivity.PhotoOprType;
import com.tortelin.zhuose.adapter.HomeRvAdapter;
import com.tortelin.zhuose.base.BaseFragment;
import com.tortelin.zhuose.bean.HomeBean;
import com.tortelin.zhuose.utils.DipUtils;
import com.tortelin.zhuose.utils.DiscreteScrollViewOptions;
import com.tortelin.zhuose.utils.StatusBarUtil;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.mian_sv_root)
    NestedScrollView mSvRoot;
    @BindView(R.id.main_rv_top)
    DiscreteScrollView mRvData;
    @BindView(R.id.main_iv_phone_recovery)
    ImageView mainIvPhoneRecovery;

    /**
     * Backing list for the adapter; it is built once in initView and not changed afterwards in
     * this class.
     */
    private List<HomeBean> homeBeans;
    private HomeRvAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Pushes the content below the status bar by replacing only the top padding with the
        // status bar height and keeping the other three paddings.
        mSvRoot.setPadding(mSvRoot.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(mActivity), mSvRoot.getPaddingRight(), mSvRoot.getPaddingBottom());

        // Must run before getTransitionTime() is read further down.
        DiscreteScrollViewOptions.init(mActivity);
        homeBeans = new ArrayList<>();
        homeBeans.add(new HomeBean(R.mipmap.ic_image_restoration, 1));
        // Card order is type 1, then the optional type 2, then type 3, so the list holds either 3
        // or 2 entries.
        if (APPConfig.isChargeHf()) {
            homeBeans.add(new HomeBean(R.mipmap.ic_photo_recovery, 2));
        }
        homeBeans.add(new HomeBean(R.mipmap.ic_black_white_tip, 3));
        adapter = new HomeRvAdapter(homeBeans);
        // The screen width is handed to the adapter before the adapter is attached to the
        // carousel.
        adapter.setSceenWidth(DipUtils.getSceenWidth(mActivity));
        mRvData.setOrientation(DSVOrientation.HORIZONTAL);
        mRvData.setSlideOnFling(true);
        mRvData.setAdapter(adapter);
        mRvData.setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime());

        // A minimum scale of 1 means neighbouring cards keep their full size while sliding.
        mRvData.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(1f)
                .build());

        // With 3 cards the carousel opens centred on index 1, the type 2 card; with 2 cards it
        // stays at index 0.
        if (homeBeans.size() > 2) {
            mRvData.scrollToPosition(1);
        }

        // Must come after the adapter is created, because the listener is set on it.
        initListener();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    private void initListener() {
        adapter.setOnItemClickListener(new HomeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean) {
                HomeBean homeBean = (HomeBean) bean;
                // Types come from initView; any value outside 1 to 3 falls through the switch and
                // the click does nothing.
                switch (homeBean.type) {
                    case 1:
                        ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_ARTIFICIAL);
                        break;
                    case 2:
                        PhotoRecoveryActivity.startAction(mActivity);
                        break;
                    case 3:
                        ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_BLACK_WHITE);
                        break;
                }
            }
        });
    }


    @OnClick({
            R.id.main_iv_phone_recovery,
            R.id.main_iv_old_photo_tip,
            R.id.main_iv_over_shoot,
            R.id.main_iv_night,
            R.id.main_iv_noise,
            R.id.main_iv_fog,
            R.id.main_iv_black_white,
            R.id.main_iv_remove_stain,
            R.id.main_iv_non_ampl
    })
    void onViewClicked(View view) {
        // main_iv_phone_recovery goes to PhotoRecoveryActivity; every other id opens
        // ArtificialRestorationActivity with its own PhotoOprType, and an unlisted id does
        // nothing.
        switch (view.getId()) {
            case R.id.main_iv_phone_recovery:
                PhotoRecoveryActivity.startAction(mActivity);
                break;
            case R.id.main_iv_old_photo_tip:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_ARTIFICIAL);
                break;
            case R.id.main_iv_over_shoot:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_OVER_SHOOT);
                break;
            case R.id.main_iv_night:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_NIGHT);
                break;
            case R.id.main_iv_noise:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_NOISE);
                break;
            case R.id.main_iv_fog:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_FOG);
                break;
            case R.id.main_iv_black_white:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_BLACK_WHITE);
                break;
            case R.id.main_iv_remove_stain:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_REMOVE_STARIN);
                break;
            case R.id.main_iv_non_ampl:
                ArtificialRestorationActivity.startAction(mActivity, PhotoOprType.TYPE_NON_AMPL);
                break;
        }
    }
}
