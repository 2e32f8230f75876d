/*
 * Binds a three-image advert into a MultiImageCardView_V2 that it builds in code instead of
 * inflating a layout. getCustomView has to run before the other hooks, since it creates the card
 * and stores its view holder in mHolder, which every other method dereferences. The constructor
 * prepares one set of rounded-corner display options that is applied to each image slot that gets
 * filled. The image list methods fill the first, second and third slots in order and return a map
 * from each filled slot view to its bean, using 16:9 for the regular list and 4:3 for the extended
 * one. setAddInfoView styles the first tag as a small label and writes the DSP name, series name
 * and publish time into the card's text fields.
 */
package com.calbedor.plugin.koubei.advert.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.calbedor.advertsdk.common.bean.AdvertAddInfoBean;
import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.mainlib.business.cardbox.nonoperate.MultiImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.DateUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;

public class KAdvertMutilPicInnerHolder extends AdvertItemLayoutBaseHolder {

	private MultiImageCardView_V2 mMultiCardView;
	/**
	 * Shared by all three image slots and built once in the constructor.
	 */
	private AHDisplayOptions mDisplayOptions;
	/**
	 * Set only by getCustomView and null until it runs.
	 */
	private MultiImageCardView_V2.MultiImageCardViewHolder_V2 mHolder;
	public KAdvertMutilPicInnerHolder(Context ctx) {
		super(ctx);
		mDisplayOptions = AHDisplayOptions.newInstance(mContext.getResources());
		// The radius is converted from dp to whole pixels before it is used as the corner radius.
		AHRoundingParams roundP = AHRoundingParams.fromCornersRadius(ScreenUtils.dpToPxInt(mContext, Constant.COMMON_IMG_RADIUS));
		mDisplayOptions.setRoundingParams(roundP);
	}


	public void initView() {
		super.initView();
	}

	@Override
	protected View getCustomView() {
		// Each call creates a new card, replacing the previous card and holder.
		mMultiCardView = new MultiImageCardView_V2(mContext);
		mHolder = mMultiCardView.getViewHolder();
		return mMultiCardView;
	}

	@Override
	protected View getBackgroundView(AdvertCommonPartBean advertBackgroundBean) {
		// The whole card serves as the background view; the bean is ignored.
		return mMultiCardView;
	}
	@Override
	protected View getTitleView(AdvertCommonPartBean advertTitleBean) {

		if (advertTitleBean != null) {
			mHolder.getTitle().setText(advertTitleBean.src);
		}

		// Returned even when the bean is null, with its text unchanged.
		return mHolder.getTitle();
	}

	@Override
	protected HashMap<View, AdvertCommonPartBean> getImgsViewBeanMap(List<AdvertCommonPartBean> imgsList) {
		// Stays null when the list is null or has fewer than three items, so the method returns
		// null instead of an empty map.
		HashMap<View, AdvertCommonPartBean> img = null;
		// Only the first three entries are read: a list of 5 fills three slots and ignores the
		// last two.
		if (imgsList != null && imgsList.size() >= 3) {
			img = new HashMap<View, AdvertCommonPartBean>();
			AdvertCommonPartBean itemA= imgsList.get(0);
			// A null item or an empty src skips that slot and leaves it out of the map, so the map
			// can hold anywhere from 0 to 3 entries.
			if (itemA!=null && !TextUtils.isEmpty(itemA.src)) {
				mHolder.getImageFirst().setDisplayOptions(mDisplayOptions);
				mHolder.getImageFirst().setAspectRatio(16f/9f);

				mHolder.getImageFirst().setPictureUrl(itemA.src);
				// The slot view is the map key, linking each view to the bean it displays.
				img.put(mHolder.getImageFirst() , itemA);
			}

			AdvertCommonPartBean itemB= imgsList.get(1);
			if (itemB!=null && !TextUtils.isEmpty(itemB.src)) {
				mHolder.getImageSecond().setDisplayOptions(mDisplayOptions);
				mHolder.getImageSecond().setAspectRatio(16f/9f);
				mHolder.getImageSecond().setPictureUrl(itemB.src);
				img.put(mHolder.getImageSecond() , itemB);
			}

			AdvertCommonPartBean itemC= imgsList.get(2);
			if (itemC!=null && !TextUtils.isEmpty(itemC.src)) {
				mHolder.getImageThird().setDisplayOptions(mDisplayOptions);
				mHolder.getImageThird().setAspectRatio(16f/9f);
				mHolder.getImageThird().setPictureUrl(itemC.src);
				img.put(mHolder.getImageThird() , itemC);
			}
		}
		return img;
	}

	@Override
	protected HashMap<View, AdvertCommonPartBean> getImgsExtViewBeanMap(List<AdvertCommonPartBean> imgsExtList) {
		HashMap<View, AdvertCommonPartBean> img = null;
		// Same three-slot rule as getImgsViewBeanMap, but the images are laid out at 4:3.
		if (imgsExtList != null && imgsExtList.size() >= 3) {
			img = new HashMap<View, AdvertCommonPartBean>();
			AdvertCommonPartBean itemA= imgsExtList.get(0);
			if (itemA != null && !TextUtils.isEmpty(itemA.src)) {
				mHolder.getImageFirst().setDisplayOptions(mDisplayOptions);
				mHolder.getImageFirst().setAspectRatio(4f/3f);
				mHolder.getImageFirst().setPictureUrl(itemA.src);
				img.put(mHolder.getImageFirst() , itemA);
			}
			AdvertCommonPartBean itemB = imgsExtList.get(1);
			if (itemB != null && !TextUtils.isEmpty(itemB.src)) {
				mHolder.getImageSecond().setDisplayOptions( mDisplayOptions );
				mHolder.getImageSecond().setAspectRatio(4f/3f);
				mHolder.getImageSecond().setPictureUrl(imgsExtList.get(1).src);
				img.put(mHolder.getImageSecond() , itemB);
			}
			AdvertCommonPartBean itemC = imgsExtList.get(2);
			if (itemC != null && !TextUtils.isEmpty(itemC.src)) {
				mHolder.getImageThird().setDisplayOptions(mDisplayOptions);
				mHolder.getImageThird().setAspectRatio(4f/3f);
				mHolder.getImageThird().setPictureUrl(itemC.src);
				img.put(mHolder.getImageThird() , itemC);
			}
		}
		return img;
	}

	@Override
	protected void setAddInfoView(AdvertAddInfoBean advertAddInfoBean) {
		//设置标签
		TagView noFrameStyle = mHolder.getTag1().noFrameStyle();
		// The tag is 14dp high, converted to pixels; below it the side padding is 3dp and the
		// vertical padding zero.
		noFrameStyle.setHeight((int) ScreenUtils.dpToPx(mContext, 14.0F));
		noFrameStyle.setBackgroundResource(R.drawable.advert_line_label);
		noFrameStyle.setTextColor(mContext.getResources().getColor(R.color.c_b4));
		int advert_tag_padding = (int) ScreenUtils.dpToPx(mContext, 3.0F);
		noFrameStyle.setPadding(advert_tag_padding, 0, advert_tag_padding, 0);
		// Font padding is turned off so the 9sp text is measured without the extra space above and
		// below the glyphs.
		noFrameStyle.setIncludeFontPadding(false);
		noFrameStyle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		// The label text is fixed, written as a Unicode escape, and is set whatever the bean
		// holds.
		noFrameStyle.setText("\u5e7f\u544a");
		//设置DSP+时间信息
		if (advertAddInfoBean != null) {
			// Empty fields are written as empty strings so that no earlier text remains in these
			// views.
			if (TextUtils.isEmpty(advertAddInfoBean.dspname)) {
				mHolder.getCommentCount().setText("");
			}else {
				mHolder.getCommentCount().setText(advertAddInfoBean.dspname);
			}
			if (!TextUtils.isEmpty(advertAddInfoBean.seriesname)) {
				mHolder.getSource().setText(advertAddInfoBean.seriesname);
			}else {
				mHolder.getSource().setText("");
			}
			if (!TextUtils.isEmpty(advertAddInfoBean.pubtime)) {
				// The raw pubtime is formatted by DateUtil.formateDate before it goes into the
				// getMore field.
				String pubTime = DateUtil.formateDate(advertAddInfoBean.pubtime);
				mHolder.getMore().setText(pubTime);
			}
		}
	}
}
