/*
 * Shows an advert as a title above three pictures of equal size. setHolderWidth must be called
 * before initView, which splits that width into three image slots and fixes their load size and
 * placeholder. The protected methods then fill the pictures from combined entries, from standard
 * images in a 16:9 frame or from extended images in a 4:3 frame, each only when at least three
 * entries are given.
 */
package com.calbedor.plugin.koubei.advert.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertUIBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.CustomImageView;

import java.util.HashMap;
import java.util.List;

public class AdvertThreePicHolder extends AdvertItemLayoutBaseHolder {

    private TextView vTitle;
    private CustomImageView vPic;
    private CustomImageView vPic2;
    private CustomImageView vPic3;
    /**
     * Corner radius in px, shared by the three pictures.
     */
    private int mRadius;

    /**
     * Total width for the three pictures in px; zero until setHolderWidth is called.
     */
    private int holderWidth;

    private float mAspectRatio_16_9 = 16f/9f;
    private float mAspectRatio_4_3 = 4f/3f;

    private Drawable mDefaultDrawable;
    /**
     * Load size shared by the three pictures, computed once in initView.
     */
    private CustomImageView.AHImageSize mCustomImageSize;


    public AdvertThreePicHolder(Context context) {
        super(context);
    }

    /**
     * Only takes effect if called before initView.
     */
    public void setHolderWidth(int width){
        this.holderWidth = width;
    }

    @Override
    public void initView() {
        super.initView();
        vPic = (CustomImageView) findView(R.id.advert_comm_threepic);
        vPic2 = (CustomImageView) findView(R.id.advert_comm_threepic2);
        vPic3 = (CustomImageView) findView(R.id.advert_comm_threepic3);
        vTitle = (TextView) findView(R.id.advert_comm_threepic_title);
        mRadius = ScreenUtils.dpToPxInt(mContext,Constant.COMMON_IMG_RADIUS);
        vPic.setRadius(mRadius);
        vPic2.setRadius(mRadius);
        vPic3.setRadius(mRadius);

        // Each slot gets a third of the width after 12 dp of gaps: 891 px at density 3 gives (891
        // - 36) / 3 = 285 px.
        int imgWidth = (holderWidth - ScreenUtils.dpToPxInt(mContext,12)) / 3;
        mDefaultDrawable = ResUtil.getDrawable(mContext, "ahlib_logo_default_small");
        // Height is three quarters of the width (285 gives 213), so the load size is 4:3 whichever
        // frame ratio a hook sets.
        mCustomImageSize = new CustomImageView.AHImageSize(imgWidth, (int)(imgWidth * 0.75));
    }

    protected Integer getLayoutID() {
        return R.layout.advert_comment_threepic_item;
    }

    protected View getBackgroundView(AdvertCommonPartBean advertBackgroundBean) {
        return mRootView;
    }

    protected View getTitleView(AdvertCommonPartBean advertTitleBean) {
        if (advertTitleBean != null) {
            vTitle.setText(advertTitleBean.src);
        }
        return vTitle;
    }

    protected void bindCombinesData(List<AdvertUIBean> combinesData) {
        // Fewer than three entries leave all three pictures unchanged. Entries beyond the third
        // are ignored.
        if (!CollectionUtils.isEmpty(combinesData) && combinesData.size() >= 3){
            // No aspect ratio is set here, so each picture keeps its current ratio.
            vPic.setImageUrl(combinesData.get(0).img.src,mDefaultDrawable,mCustomImageSize);
            vPic2.setImageUrl(combinesData.get(1).img.src,mDefaultDrawable,mCustomImageSize);
            vPic3.setImageUrl(combinesData.get(2).img.src,mDefaultDrawable,mCustomImageSize);
        }
    }

    protected HashMap<View, AdvertCommonPartBean> getImgsViewBeanMap(List<AdvertCommonPartBean> imgsBean) {
        HashMap<View, AdvertCommonPartBean> viewBeanMap = null;
        // Returns null for fewer than three parts. Otherwise the map holds only the pictures whose
        // part has a non-empty source, so it can have fewer than three entries.
        if (!CollectionUtils.isEmpty(imgsBean) && imgsBean.size() >= 3){
            viewBeanMap = new HashMap<>();
            AdvertCommonPartBean bean1 = imgsBean.get(0);
            if (bean1 != null && !TextUtils.isEmpty(bean1.src)) {
                // Standard images use a 16:9 frame.
                vPic.setAspectRatio(mAspectRatio_16_9);
                vPic.setImageUrl(bean1.src,mDefaultDrawable,mCustomImageSize);
                viewBeanMap.put(vPic,bean1);
            }

            AdvertCommonPartBean bean2 = imgsBean.get(1);
            if (bean2 != null && !TextUtils.isEmpty(bean2.src)) {
                vPic2.setAspectRatio(mAspectRatio_16_9);
                vPic2.setImageUrl(bean2.src,mDefaultDrawable,mCustomImageSize);
                viewBeanMap.put(vPic2,bean2);
            }

            AdvertCommonPartBean bean3 = imgsBean.get(2);
            if (bean3 != null && !TextUtils.isEmpty(bean3.src)) {
                vPic3.setAspectRatio(mAspectRatio_16_9);
                vPic3.setImageUrl(bean3.src,mDefaultDrawable,mCustomImageSize);
                viewBeanMap.put(vPic3,bean3);
            }
        }
        return viewBeanMap;
    }

    /**
     * Same as getImgsViewBeanMap, but with a 4:3 frame for extended images.
     */
    protected HashMap<View, AdvertCommonPartBean> getImgsExtViewBeanMap(List<AdvertCommonPartBean> imgsExt) {
        HashMap<View, AdvertCommonPartBean> viewBeanMap = null;
        if (!CollectionUtils.isEmpty(imgsExt) && imgsExt.size() >= 3){
            viewBeanMap = new HashMap<>();
            AdvertCommonPartBean bean1 = imgsExt.get(0);
            if (bean1 != null && !TextUtils.isEmpty(bean1.src)) {
                vPic.setAspectRatio(mAspectRatio_4_3);
                vPic.setImageUrl(bean1.src,mDefaultDrawable,mCustomImageSize);
                viewBeanMap.put(vPic,bean1);
            }

            AdvertCommonPartBean bean2 = imgsExt.get(1);
            if (bean2 != null && !TextUtils.isEmpty(bean2.src)) {
                vPic2.setAspectRatio(mAspectRatio_4_3);
                vPic2.setImageUrl(bean2.src,mDefaultDrawable,mCustomImageSize);
                viewBeanMap.put(vPic2,bean2);
            }

            AdvertCommonPartBean bean3 = imgsExt.get(2);
            if (bean3 != null && !TextUtils.isEmpty(bean3.src)) {
                vPic3.setAspectRatio(mAspectRatio_4_3);
                vPic3.setImageUrl(bean3.src,mDefaultDrawable,mCustomImageSize);
                viewBeanMap.put(vPic3,bean3);
            }
        }
        return viewBeanMap;
    }
}
