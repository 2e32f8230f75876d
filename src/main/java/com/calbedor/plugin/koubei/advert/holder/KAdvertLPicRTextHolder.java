/*
 * Binds one advert item into a layout holding a title, a single image, a DSP name and a publish
 * date, by overriding the view hooks of AdvertItemLayoutBaseHolder. Each override looks up its
 * view by id, fills it from the given bean and returns it. The image hook and the extended image
 * hook target the same image view and differ only in aspect ratio, 16:9 versus 4:3. The DSP and
 * date text views are hidden with GONE when their bean field is empty.
 */
package com.calbedor.plugin.koubei.advert.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertAddInfoBean;
import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.DateUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.CustomImageView;

public class KAdvertLPicRTextHolder extends AdvertItemLayoutBaseHolder{

	public KAdvertLPicRTextHolder(Context ctx) {
		super(ctx);
	}

	public void initView() {
		super.initView();
	}

	/**
	 * The ids that the other methods look up with findView come from this layout.
	 */
	protected Integer getLayoutID() {
		return R.layout.advert_series_item_layout;
	}

	@Override
	protected View getTitleView(AdvertCommonPartBean advertTitleBean) {
		TextView advert_series_item_layout_title = (TextView) findView(R.id.advert_series_item_layout_title);
		// A null bean leaves the text as it was, and the view is still returned.
		if (advert_series_item_layout_title != null && advertTitleBean!= null) {
			advert_series_item_layout_title.setText(advertTitleBean.src);
		}
		return advert_series_item_layout_title;
	}

	@Override
	protected View getImgView(AdvertCommonPartBean advertImgBean) {
		CustomImageView advert_series_item_layout_image = (CustomImageView) findView(R.id.advert_series_item_layout_image);
		// The corner radius constant is in dp and is converted to pixels for the current screen
		// density.
		advert_series_item_layout_image.setRadius(ScreenUtils.dpToPx(mContext, Constant.COMMON_IMG_RADIUS));
		if (advert_series_item_layout_image != null && advertImgBean != null) {
			// The standard image is shown at 16:9; getImgExtView reuses this same view at 4:3.
			advert_series_item_layout_image.setAspectRatio(16f/9f);
			// With an empty src no load is started, so the view keeps whatever image it already
			// had.
			if (!TextUtils.isEmpty(advertImgBean.src)) {
				// The second argument is a fallback drawable looked up by resource name.
				advert_series_item_layout_image.setImageUrl(advertImgBean.src, ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
			}
		}
		return advert_series_item_layout_image;
	}
	@Override
	protected View getImgExtView(AdvertCommonPartBean advertImgExtBean) {
		CustomImageView advert_series_item_layout_image = (CustomImageView) findView(R.id.advert_series_item_layout_image);
		advert_series_item_layout_image.setRadius(ScreenUtils.dpToPx(mContext, Constant.COMMON_IMG_RADIUS));
		if (advert_series_item_layout_image != null && advertImgExtBean != null) {
			// Same image view as getImgView, sized 4:3 for the extended image.
			advert_series_item_layout_image.setAspectRatio(4f/3f);
			if (!TextUtils.isEmpty(advertImgExtBean.src)) {
				advert_series_item_layout_image.setImageUrl(advertImgExtBean.src, ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
			}
		}
		return advert_series_item_layout_image;
	}

	@Override
	protected View getBackgroundView(AdvertCommonPartBean advertBackgroundBean) {
		// The root container is returned whatever the bean holds; the bean is not read.
		return findView(R.id.advert_series_item_root_container);
	}

	@Override
	protected void setAddInfoView(AdvertAddInfoBean advertAddInfoBean) {
		TextView advert_series_item_layout_dsp = (TextView) findView(R.id.advert_series_item_layout_dsp);
		TextView advert_series_item_layout_date = (TextView) findView(R.id.advert_series_item_layout_date);
		// Visibility follows the data: a non-empty dspname shows the view, an empty one removes it
		// from layout with GONE, and a null bean changes nothing.
		if (advert_series_item_layout_dsp != null && advertAddInfoBean != null) {
			if (!TextUtils.isEmpty(advertAddInfoBean.dspname)) {
				advert_series_item_layout_dsp.setVisibility(View.VISIBLE);
				advert_series_item_layout_dsp.setText(advertAddInfoBean.dspname);
			} else {
				advert_series_item_layout_dsp.setVisibility(View.GONE);
			}
		}

		if (advert_series_item_layout_date != null && advertAddInfoBean != null) {
			if (!TextUtils.isEmpty(advertAddInfoBean.pubtime)) {
				advert_series_item_layout_date.setVisibility(View.VISIBLE);
				// The raw pubtime string is converted by DateUtil.formateDate before display.
				String pubTime = DateUtil.formateDate(advertAddInfoBean.pubtime);
				advert_series_item_layout_date.setText(pubTime);
			}else {
				advert_series_item_layout_date.setVisibility(View.GONE);
			}
		}
	}
}
