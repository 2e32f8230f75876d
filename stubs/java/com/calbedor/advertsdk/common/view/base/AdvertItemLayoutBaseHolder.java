// Stand-in for the host ad SDK's ad-row holder: inflates the subclass's layout and hands the bean's parts to its hooks.
package com.calbedor.advertsdk.common.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calbedor.advertsdk.common.bean.AdvertAddInfoBean;
import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;

import java.util.HashMap;
import java.util.List;

public abstract class AdvertItemLayoutBaseHolder {
    protected Context mContext;
    protected View mRootView;
    protected AdvertItemBean mAdvertItemBean;

    public AdvertItemLayoutBaseHolder(Context context) {
        mContext = context;
    }

    /** The custom view if the subclass gives one, else its layout (getLayoutID) inflated. */
    public void initView() {
        mRootView = getCustomView();
        if (mRootView == null && getLayoutID() != null) {
            mRootView = LayoutInflater.from(mContext).inflate(getLayoutID(), null);
        }
    }

    public void bindData(AdvertItemBean bean, int position) {
        mAdvertItemBean = bean;
        if (bean.addata != null) {
            addListener(getTitleView(bean.addata.title), bean.addata.title, true);
            setAddInfoView(bean.addata.info);
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public View findView(int id) {
        return mRootView.findViewById(id);
    }

    /** Ad clicks lead nowhere here: only the clickable state is set. */
    public void addListener(View view, AdvertCommonPartBean bean, boolean clickable) {
        if (view != null) view.setClickable(clickable);
    }

    protected Integer getLayoutID() {
        return null;
    }

    protected View getTitleView(AdvertCommonPartBean bean) {
        return null;
    }

    protected View getImgView(AdvertCommonPartBean bean) {
        return null;
    }

    protected View getImgExtView(AdvertCommonPartBean bean) {
        return null;
    }

    protected View getBackgroundView(AdvertCommonPartBean bean) {
        return null;
    }

    protected View getCustomView() {
        return null;
    }

    protected HashMap<View, AdvertCommonPartBean> getImgsViewBeanMap(List<AdvertCommonPartBean> imgs) {
        return null;
    }

    protected HashMap<View, AdvertCommonPartBean> getImgsExtViewBeanMap(List<AdvertCommonPartBean> imgsExt) {
        return null;
    }

    protected void setAddInfoView(AdvertAddInfoBean info) {
    }
}
