/*
 * Lets the user drill from brand to series to spec inside a CarBrandFragment and returns the
 * chosen spec to the caller. Callers start it for a result through invoke, passing brand and
 * series ids; when both are non-empty and not "0", the fragment opens with them preselected. Brand
 * and series clicks only record ids and names in a WrapperData and pass them back to the fragment.
 * A spec click fills the rest of the WrapperData, sets RESULT_OK with it under "specentity" and
 * finishes. The close button and Back at brand level finish without setting a result.
 */
package com.calbedor.plugin.koubei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.calbedor.mainlib.business.view.brandlistview.BrandEntity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandListView;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesEntity;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesListView;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsEntity;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsListView;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.WrapperData;
import com.calbedor.plugin.koubei.fragment.CarBrandFragment;

/**
 * @description 更换車型
 *
 */
public class KoubeiSelectBrandActivity extends BaseFragmentActivity  {

    private CarBrandFragment wrapperFragment;

    /**
     * Collects the selection across brand, series and spec clicks and becomes the result payload.
     */
    private WrapperData wrapperData;

    private String mBrandidId;
    private String mSeriesId;
    private String mSpecName;
    private String mSeriesName;
    /**
     * invoke never puts SPECID or SPECNAME, so mSpecId and mSpecName stay 0 and null unless
     * another launcher supplies them.
     */
    private int mSpecId;

    // 通过Intent传递过来的车型实体类
    public static final String BRANDID = "brandId";
    public static final String SERIESID = "seriesid";
    public static final String SERIESNAME = "seriesname";
    public static final String SPECID = "specid";
    public static final String SPECNAME = "specname";
    public static final String SPECENEITY = "specentity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityAnimationStyle = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_spec_layout);
        // A color value of 0 is fully transparent, so the content area draws no background of its
        // own.
        getWindow().getDecorView().findViewById(android.R.id.content)
                .setBackgroundColor(0);
        wrapperData = new WrapperData();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        wrapperFragment = new CarBrandFragment();// 所有品牌的Fragment
        wrapperFragment.setShowBrandsFavoriteHeader(true);
        wrapperFragment.showAllSeriesHeader(false);
        wrapperFragment.setProxyOnBrandClickListener(new CarBrandListView.OnBrandClickListener() {
            @Override
            public <T extends BrandEntity> void onBrand(T t) {
                if (t != null) {
                    // Records the clicked brand and hands its id to the fragment as its initial
                    // brand.
                    wrapperData.mBrandidId = t.getId();
                    wrapperFragment.setInitBrandId(wrapperData.mBrandidId);
                }
            }
        });
        wrapperFragment.setProxyOnSeriesClickListener(
                new CarSeriesListView.OnSeriesClickListener() {
                    @Override
                    public void onSeriesClick(CarSeriesEntity seriesEntity) {
                        if (seriesEntity != null) {
                            // The numeric series id becomes a string by concatenation, for example
                            // 66 becomes "66".
                            wrapperData.mSeriesId = "" + seriesEntity.getId();
                            wrapperData.mSeriesName = seriesEntity.getName();
                            wrapperFragment.setInitSeriesId(wrapperData.mSeriesId);
                            wrapperFragment.setSeriesName(wrapperData.mSeriesName);
                        }
                    }
                });
        wrapperFragment.setProxyOnSpecsClickListener(
                new CarSpecsListView.OnSpecsClickListener() {
                    @Override
                    public void onSpecsClick(CarSpecsEntity entity) {
                        if (entity != null) {
                            wrapperData.mBrandidId = entity.getBrandId();
                            wrapperData.mSeriesId = entity.getSeriesId();
                            // The series name comes from the fragment, which holds the name set on
                            // the series click or from the intent.
                            wrapperData.mSeriesName = wrapperFragment.getSeriesName();
                            wrapperData.mSpecName = entity.getName();
                            wrapperData.specid = "" + entity.getId();
                            // An isElectric value of 1 gives true; every other value gives false.
                            wrapperData.mIsElectric = (entity.getIsElectric() == 1) ? true : false;
                            Intent it = new Intent();
                            it.putExtra(SPECENEITY, wrapperData);
                            KoubeiSelectBrandActivity.this.setResult(Activity.RESULT_OK, it);
                            KoubeiSelectBrandActivity.this.finish();
                        }
                    }
                });
        transaction.replace(R.id.wrapper_layout, wrapperFragment);
        transaction.commit();
        // Configures the same fragment instance right after the commit call.
        setIntentData();
    }

    /**
     * @Description 提取从Intent中发出的车型数据
     */
    private void setIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mBrandidId = intent.getStringExtra(BRANDID);
            mSeriesId = intent.getStringExtra(SERIESID);
            mSeriesName = intent.getStringExtra(SERIESNAME);
            mSpecId = intent.getIntExtra(SPECID, 0);
            mSpecName = intent.getStringExtra(SPECNAME);
            // Both ids must be non-empty and not "0" before they are preselected; for example,
            // brandId "33" with seriesId "0" skips this and starts at the brand list.
            if (!TextUtils.isEmpty(mBrandidId)
                    && !"0".equals(mBrandidId)
                    && !TextUtils.isEmpty(mSeriesId)
                    && !"0".equals(mSeriesId)) {
                wrapperFragment.setInitBrandId(String.valueOf(mBrandidId));
                wrapperFragment.setInitSeriesId(String.valueOf(mSeriesId));
                wrapperFragment.setSeriesName(mSeriesName);
            }
            wrapperFragment.setShowNavigationBar(true);
            wrapperFragment.setOnCloseClickListener(new CarBrandFragment.OnCloseClickListener() {
                @Override
                public void onCloseClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    /**
     * Back steps up one level while the series or spec list is visible, otherwise it closes. Other
     * keys go to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wrapperFragment.getCarSpecsListView().getVisibility() == View.VISIBLE ||
                    wrapperFragment.getCarSeriesListView().getVisibility() == View.VISIBLE) {
                wrapperFragment.performKeyCodeBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 调用车型选择页面
     *
     * @param fragment    请求界面的fragment
     * @param requestCode onactivityresult结果
     */
    public static void invoke(Fragment fragment, String brandId, String seriesId,
                              String seriesName, int requestCode) {
        // Starting from the fragment delivers the result to that fragment's onActivityResult,
        // which receives the requestCode passed here.
        Intent mIntent = new Intent(fragment.getActivity(), KoubeiSelectBrandActivity.class);
        mIntent.putExtra(BRANDID, brandId);
        mIntent.putExtra(SERIESID, seriesId);
        mIntent.putExtra(SERIESNAME, seriesName);
        fragment.startActivityForResult(mIntent, requestCode);
    }

    public static void invoke(Activity activity, String brandId, String seriesId,
                              String seriesName, int requestCode) {
        // Same extras as the fragment variant, but the result goes to the activity's
        // onActivityResult.
        Intent mIntent = new Intent(activity, KoubeiSelectBrandActivity.class);
        mIntent.putExtra(BRANDID, brandId);
        mIntent.putExtra(SERIESID, seriesId);
        mIntent.putExtra(SERIESNAME, seriesName);
        activity.startActivityForResult(mIntent, requestCode);
    }

}
