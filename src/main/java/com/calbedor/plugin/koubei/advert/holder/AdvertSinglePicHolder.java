/*
 * Shows an advert as a title above one picture, through view hooks: each hook fills its view from
 * the given part when the part is present and returns the view, and the background hook returns
 * the whole row.
 */
package com.calbedor.plugin.koubei.advert.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.CustomImageView;

public class AdvertSinglePicHolder extends AdvertItemLayoutBaseHolder {

    private TextView vTitle;
    private CustomImageView vPic;

    public AdvertSinglePicHolder(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        vPic = (CustomImageView) findView(R.id.advert_comm_singlepic_img);
        // Corners use the shared image radius, converted from dp.
        vPic.setRadius(ScreenUtils.dpToPx(mContext, Constant.COMMON_IMG_RADIUS));
        vTitle = (TextView) findView(R.id.advert_comm_singlepic_title);
    }

    protected Integer getLayoutID() {
        return R.layout.advert_comment_singlepic_item;
    }

    protected View getBackgroundView(AdvertCommonPartBean advertBackgroundBean) {
        return mRootView;
    }

    protected View getTitleView(AdvertCommonPartBean advertTitleBean) {
        if (advertTitleBean != null)
            vTitle.setText(advertTitleBean.src);
        return vTitle;
    }

    protected View getImgView(AdvertCommonPartBean advertImgBean) {
        if (advertImgBean != null && !TextUtils.isEmpty(advertImgBean.src)) {
            // Standard images use a 16:9 frame. An empty or null source loads nothing, but vPic is
            // still returned.
            vPic.setAspectRatio(16f/9f);
            vPic.setImageUrl(advertImgBean.src,ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
        }
        return vPic;
    }

    protected View getImgExtView(AdvertCommonPartBean advertImgExtBean) {
        if (advertImgExtBean != null && !TextUtils.isEmpty(advertImgExtBean.src)) {
            // Extended images share vPic with a 4:3 frame, so the ratio follows whichever hook
            // wrote last.
            vPic.setAspectRatio(4f/3f);
            vPic.setImageUrl(advertImgExtBean.src,ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
        }
        return vPic;
    }
}
