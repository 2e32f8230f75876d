/*
 * Requests a high-accuracy location, forwards the result to an ILocationListener, and, if the
 * located city differs from the user's chosen city, offers a dialog to switch. initLocationClient
 * registers the callback and then starts locating, and both callbacks stop location after
 * reporting. Confirming the dialog copies the current province and city from LocationHelper into
 * the chosen ones and then calls onClickOK. A stored flag set when the dialog is shown keeps the
 * prompt from appearing again while that flag stays set.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.map.IAHMapLocation;
import com.calbedor.mainlib.common.map.ILocationOKListener;

/**
 * 定位处理类
 */
public class LocationHandler {

    /**
     * Location client from the factory, keyed by the activity's hash code; startLocating looks it
     * up again with the same key.
     */
    private IAHMapLocation mIahMapLocation;
    private ILocationListener mILocationListener;
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Last dialog shown, kept so a new prompt and dismissLocationPrompt can close it.
     */
    private AHCustomDialog mDialogRef;

    public interface ILocationListener extends ILocationOKListener {
        /**
         * 在合适的时机通知 当前正在使用的定位的城市id,cityName
         */
        void onClickOK(int cityId, String cityName);
    }

    public LocationHandler(Activity context, ILocationListener locationListener) {
        this.mILocationListener = locationListener;
        this.mActivity = context;
    }

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * 定位服务初始化
     */
    public void initLocationClient() {
        mIahMapLocation = AHMapLocationFactory.getLocationInstance(String.valueOf(mActivity.hashCode()), true, mActivity);
        mIahMapLocation.initLocation(new ILocationOKListener() {

            @Override
            public void onError(AHLocation ahLocation) {
                mILocationListener.onError(ahLocation);
                // 停止定位服务
                stopLocating();
            }

            @Override
            public void onComplete(AHLocation ahLocation) {
                mILocationListener.onComplete(ahLocation);
                // Removes every 市 character from the located city name, so popLocationPrompt
                // compares the name without it.
                String cCityName = ahLocation.getCity();
                if (cCityName.contains("市")) {
                    cCityName = cCityName.replace("市", "");
                }
                String myCityName = LocationHelper.getInstance().getChoseCityName();
                // 判断定位城市和自己城市是否一致
                popLocationPrompt(cCityName, myCityName);
                // 停止定位服务
                stopLocating();
            }

        });
        startLocating();
    }

    /**
     * 判断定位城市和自己城市是否一致
     *
     * @param locationCityName
     *            定位城市
     * @param curCityName
     *            当前城市
     */
    public void popLocationPrompt(String locationCityName, String curCityName) {
        // The prompt shows only if the activity is not finishing, the fragment (when one is set)
        // is visible to the user, both names are non-empty, the located name does not contain the
        // chosen name, and the switch flag is unset. Containment rather than equality means a
        // located name of "Haidian Beijing" against a chosen "Beijing" shows nothing.
        boolean isVisible = true;
        if (mActivity == null || mActivity.isFinishing() == true) {
            isVisible = false;
        }
        if (mFragment != null) {
            if (mFragment.getUserVisibleHint() == false) {
                isVisible = false;
            }
        }
        if (isVisible
                && null != locationCityName
                && null != curCityName
                && !TextUtils.isEmpty(locationCityName)
                && !TextUtils.isEmpty(curCityName)
                && !locationCityName.contains(curCityName)
                && !SpHelper.getIsSwitchFlag()) {
            // Any earlier dialog is closed first so two prompts are never stacked.
            dismissLocationPrompt();
            final String title = "提示";
            final String message = "当前城市为" + curCityName + "，是否切换为" + locationCityName + "？";
            final String leftButton = "取消";
            final String rightButton = "确定";
            final ViewUtils.PromptListener listener = new LocationPrompt();
            mDialogRef = ViewUtils.showDialogPrompt(mActivity, title, message,
                    leftButton, rightButton, listener);
            // Set right after showing, so later locations do not prompt again while the flag stays
            // set.
            SpHelper.setIsSwitchedFlag(true);
        }
    }

    private class LocationPrompt implements ViewUtils.PromptListener {
        @Override
        public void onClick(ViewUtils.CLICK_LISTENER whick) {
            switch (whick) {
                // Only the right button acts; every other button value falls to default and
                // changes nothing.
                case RITHT:
                    if (mILocationListener != null) {
                        String curProvinceId = LocationHelper.getInstance().getCurrentProvinceId(false);
                        String curProvinceName = LocationHelper.getInstance().getCurrentProvinceName(false);
                        String curCityIdStr = LocationHelper.getInstance().getCurrentCityId(false);
                        String curCityName = LocationHelper.getInstance().getCurrentCityName(false);
                        // The switch happens only if the current city id is non-empty and parses
                        // to an int other than -1, the parse default; an id that is literally -1
                        // is rejected too.
                        if (!TextUtils.isEmpty(curCityIdStr) && !TextUtils.isEmpty(curCityName)) {
                            int curCityId = StringUtil.getInt(curCityIdStr, -1);
                            if (curCityId != -1) {
                                // 更改当前城市信息
                                LocationHelper.getInstance().setChoseCityId(curCityIdStr);
                                LocationHelper.getInstance().setChoseCityName(curCityName);
                                LocationHelper.getInstance().setChoseProvinceId(curProvinceId);
                                // Falls back to the city name when no province name is known.
                                LocationHelper.getInstance().setChoseProvinceName((TextUtils.isEmpty(curProvinceName) ? curCityName : curProvinceName));
                                // 通知监听者已切换用户选择城市
                                mILocationListener.onClickOK(curCityId, curCityName);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消提示框
     */
    public void dismissLocationPrompt() {
        if (mDialogRef != null && mDialogRef.isShowing() == true) {
            mDialogRef.dismiss();
        }
    }

    /**
     * 开始定位
     */
    public void startLocating() {
        // Looks the client up again with the same key rather than reusing the field, then requests
        // a location in high-accuracy mode.
        mIahMapLocation = AHMapLocationFactory.getLocationInstance(String.valueOf(mActivity.hashCode()), true, mActivity);
        mIahMapLocation.setHightAccuracyMode(true);
        mIahMapLocation.locationRequest();
    }

    /**
     * 停止定位
     */
    private void stopLocating() {
        // Guarded because the client exists only after initLocationClient or startLocating has
        // run.
        if (mIahMapLocation != null) {
            mIahMapLocation.locationStop();
        }
    }

    /**
     * 定位释放
     */
    public void locationRelease() {
        // Does nothing if locating was never started.
        if (mIahMapLocation != null) {
            mIahMapLocation.locationRelease();
        }
    }

}
