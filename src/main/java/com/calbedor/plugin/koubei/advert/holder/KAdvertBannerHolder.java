/*
 * Shows an advert as a single banner image spanning the screen width less side margins, loaded at
 * a size fixed by the screen width. The banner image and the background view are looked up on each
 * call rather than kept in fields.
 */
package com.calbedor.plugin.koubei.advert.holder;

import android.content.Context;
import android.view.View;

import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.CustomImageView;

public class KAdvertBannerHolder extends AdvertItemLayoutBaseHolder {
    public KAdvertBannerHolder(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
    }

    protected Integer getLayoutID() {
        return R.layout.advert_image_banner_layout;
    }

    protected View getImgView(AdvertCommonPartBean advertImgBean) {
        CustomImageView rootView = (CustomImageView) findView(R.id.advert_image_banner_layout_image);
        // With a missing view or image part nothing loads, and the possibly null view is returned.
        if (rootView != null && advertImgBean != null) {
            // Width is the screen less 15 dp on each side, and height is a fifth of it: 1080 px at
            // density 3 gives 990 by 198, matching the 5:1 frame set below.
            int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 15) * 2;
            int height=(int) (width*0.2);
            LogUtil.d("zq","KAdvertBannerHolder---getImgView----width="+width+";---height="+height);
            rootView.setAspectRatio(500f/100f);
            rootView.setImageUrl(advertImgBean.src,ResUtil.getDrawable(mContext, "ahlib_logo_default_small")
            ,new CustomImageView.AHImageSize(width,height));
        }
        return rootView;
    }

    protected View getBackgroundView(AdvertCommonPartBean advertBackgroundBean) {
        return findView(R.id.advert_item_root_layout);
    }
}
