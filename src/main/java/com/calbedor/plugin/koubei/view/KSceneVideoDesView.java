/*
 * Shows a video cover with rounded corners, a caption led by an inline icon, and an optional
 * duration tag, sizing the cover to a fixed 4:3 box. init reads the display width once from the
 * hosting Activity, and adjustViewHeight derives the cover size from that width. setImgUrl shows
 * the cover through the view's own URL loading, then swaps in the bitmap fetched by the shared
 * picture helper. displayBlurView builds a circular, blurred and darkened patch from the centre of
 * a bitmap to serve as a play-button background.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.mainlib.common.blurry.Blurry;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ScreenUtils;

/**
 * Description : 口碑视频控件
 */
public class KSceneVideoDesView extends RelativeLayout {
	private CustomImageView videoBlurView; // 视频模糊封面
	private TextView sceneDesc; // 标题
	private Context mContext;
	private RelativeLayout sceneVideoRoot;
	private CustomImageView sceneVideoCover; // 视频封面
	private RelativeLayout sceneVideoContainer;
	private TextView sceneVideoDutation; // 视频封面时长
	/**
	 * Full display width in pixels, taken once in init; adjustViewHeight subtracts the side
	 * margins from it.
	 */
	private int screenWidth;
	private int mWidth;
	private int mHeight;
	private float mRatio;

	public KSceneVideoDesView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public KSceneVideoDesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public KSceneVideoDesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.k_scene_video_desc, this);
		sceneVideoRoot = (RelativeLayout) findViewById(R.id.scene_video_root);
		sceneVideoContainer = (RelativeLayout) findViewById(R.id.scene_video_tag_layout);
		sceneVideoCover = (CustomImageView) findViewById(R.id.scene_video_cover);
		videoBlurView = (CustomImageView) findViewById(R.id.start_blur_view);
		videoBlurView.setAsCircle();
		sceneDesc = (TextView) findViewById(R.id.scene_video_desc);
		sceneVideoDutation = (TextView) findViewById(R.id.scene_video_tag_duration);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		mWidth = screenWidth;
	}

	public void setImgUrl(String url) {
		// The scale type set last wins. Calling adjustViewHeight after this switches the cover to
		// CENTER_CROP, while calling it before leaves FIT_XY in place.
		sceneVideoCover.setScaleType(ImageView.ScaleType.FIT_XY);
		sceneVideoCover.setRadius(ScreenUtils.dpToPxInt(mContext,4.0F));
		sceneVideoCover.setImageUrl(url, ResUtil.getDrawable(mContext, "ahlib_logo_default_big"));
			// Loads the same URL a second time through the shared helper. On success its bitmap
			// replaces whatever setImageUrl put in the cover; on failure nothing changes, so the
			// placeholder or an earlier image stays.
			AHPictureHelper
					.getInstance()
					.loadBitmap(url,
							new BitmapLoadListener() {
								@Override
								public void onSuccess(String uri, Bitmap loadedImage) {
									LogUtil.d("zq", "--ImageLoadCompletedListener----onLoadCompleted");
									sceneVideoCover.setImageBitmap(loadedImage);
									videoBlurView.setAsCircle();
								}

								@Override
								public void onFailure(String uri, Throwable throwable) {
								}
							});
	}

	public void setImgDesc(String text) {
		// Null or empty text hides the caption.
		if (TextUtils.isEmpty(text)) {
			sceneDesc.setVisibility(GONE);
		} else {
			sceneDesc.setVisibility(VISIBLE);
			SpannableString spannableString = addDescicon(text);
			sceneDesc.setText(spannableString);
		}

	}

	private SpannableString addDescicon(String str) {
		ImageSpan imgSpan = new ImageSpan(mContext, R.drawable.icon_desc);
		str = "  " + str;//开头的空格用来放置图标
		final SpannableString spanStr = new SpannableString(str);
		// The icon span covers only the first of the two leading spaces, so the second space
		// separates the icon from the text.
		spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanStr;
	}

	public void setVideoDuration(String text) {
		// Null or empty duration text hides the tag; otherwise the text is shown exactly as given,
		// with no formatting.
		if (TextUtils.isEmpty(text)) {
			sceneVideoDutation.setVisibility(GONE);
		} else {
			sceneVideoDutation.setVisibility(VISIBLE);
			sceneVideoDutation.setText(text);
		}
	}

	public void setImageWidthHeight(int width, int height) {
		mWidth = width;
		mHeight = height;
		// Float division keeps the fraction, and a zero height yields Infinity or NaN rather than
		// an exception.
		mRatio = (float) mWidth / mHeight;
	}

	public void adjustViewHeight() {
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.topMargin= ScreenUtils.dpToPxInt(mContext,0.0F);
		// For example, 1080 px at density 3 gives 1080 - 144 = 936 px.
		int coverWidth = screenWidth - ScreenUtils.dpToPxInt(mContext,48);//需要减去左右边各24dp的边距
		rlp.width = coverWidth;//需要减去左右边各24dp的边距
		// A fixed 4:3 box: 936 px wide gives 702 px high, whatever the video's own shape.
		rlp.height = (int) (coverWidth * 0.75f);
		sceneVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		sceneVideoCover.setLayoutParams(rlp);
	}

	/**
	 * 渲染高斯模糊的播放按钮控件
	 *
	 * @param blurBgView 展示的控件
	 * @param srcBitmap  要进行 高斯模糊的源图
	 */
	private void displayBlurView(CustomImageView blurBgView, Bitmap srcBitmap) {
		if (blurBgView == null || srcBitmap == null) {
			return;
		}
		AHDisplayOptions opt = AHDisplayOptions.newInstance(getResources(), ImageView.ScaleType.CENTER_CROP);
		AHRoundingParams roundP = new AHRoundingParams();
		roundP.setRoundAsCircle(true);
		opt.setRoundingParams(roundP);
		blurBgView.setDisplayOptions(opt);
		// Side of the square cut from the bitmap's centre: 60 dp, which is 180 px at density 3.
		int width = ScreenUtils.dpToPxInt(mContext, 60.0F);
		// Centring offsets: a 400 x 300 bitmap with a 180 px square gives x = 110 and y = 60.
		int location_x = (srcBitmap.getWidth() - width) / 2;
		int location_y = (srcBitmap.getHeight() - width) / 2;
		// If the bitmap is narrower or shorter than the square, an offset goes negative and the
		// method returns without blurring.
		if (location_x < 0 || location_y < 0
				|| location_x + width > srcBitmap.getWidth()
				|| location_y + width > srcBitmap.getHeight()) {
			return;
		}
		Bitmap destBitmap = AHBitmap.createBitmap(srcBitmap, location_x, location_y, width, width);
		// Blurs the cropped square asynchronously with radius 10 and sampling 5, tints it with
		// half-opaque black, and puts the result into the circular view.
		Blurry.with(mContext).radius(10).sampling(5).color(Color.argb(128, 0, 0, 0)).async().from(destBitmap).into(blurBgView);
	}

}
