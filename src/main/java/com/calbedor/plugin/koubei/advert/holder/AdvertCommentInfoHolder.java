/*
 * Builds an advert row styled as a comment: a header with avatar, two text lines, an advert tag
 * and an optional DSP name, above an inner holder chosen by the view style. Style 25 nests a
 * single-picture holder and 26 a three-picture holder. With any other style no inner holder
 * exists, and bindData stops after the base binding. bindData fills the header from the item's
 * info, binds the inner holder with the same item, then registers listeners with the title part.
 */
package com.calbedor.plugin.koubei.advert.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertAddInfoBean;
import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.view.base.AdvertItemLayoutBaseHolder;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.CustomImageView;

public class AdvertCommentInfoHolder extends AdvertItemLayoutBaseHolder {

    /**
     * Inner holder whose root is added to advert_holder_container; null unless the style is 25 or
     * 26.
     */
    private AdvertItemLayoutBaseHolder mHolder;
    private TextView vText;
    private TextView vText2;
    private TextView vTag;
    private TextView vDsp;
    private CustomImageView vImageView;

    private String mADPref = "广告";



    /**
     * Selects the inner layout in initHolder, so it must be given at construction, before initView
     * reads it.
     */
    private int mViewStyle;
    public AdvertCommentInfoHolder(Context context,int viewStyle) {
        super(context);
        mViewStyle = viewStyle;
    }

    @Override
    public void initView() {
        super.initView();
        initHolder();
    }

    private void initHolder() {

        FrameLayout layout = (FrameLayout) findView(R.id.advert_holder_container);
        int paddingLeft = 48;
        int paddingRight = 15;
        // Width left for the content after 48 dp on the left and 15 dp on the right: a 1080 px
        // screen at density 3 gives 1080 - 189 = 891 px, which is passed to the three-picture
        // holder.
        int contentWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext,paddingLeft + paddingRight);
        // The VIP badge in the layout is hidden for every row this holder builds.
        findView(R.id.imgVip).setVisibility(View.GONE);
        vText = (TextView) findView(R.id.advert_comment_item_text1);
        vText2 = (TextView) findView(R.id.advert_comment_item_text2);
        vTag = (TextView) findView(R.id.advert_comment_item_tag);
        vDsp = (TextView) findView(R.id.advert_comment_item_dsp);
        vImageView = (CustomImageView) findView(R.id.article_comment_item_user_img);
        AHDisplayOptions opt = AHDisplayOptions.newInstance(mContext.getResources(), ImageView.ScaleType.CENTER_CROP);
        AHRoundingParams roundP = new AHRoundingParams();
        roundP.setRoundAsCircle(true);
        opt.setRoundingParams(roundP);
        vImageView.setDisplayOptions(opt);
        // Default avatar until a bind supplies a head image URL.
        vImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.advert_avatar));
        switch (mViewStyle) {
            case 25:
                AdvertSinglePicHolder mSinglePicHolder = new AdvertSinglePicHolder(mContext);
                mSinglePicHolder.initView();
                layout.addView(mSinglePicHolder.getRootView());
                mHolder = mSinglePicHolder;
                break;
            case 26:
                AdvertThreePicHolder mThreePicHolder = new AdvertThreePicHolder(mContext);
                // The width must be set before initView, which derives the three image sizes from
                // it.
                mThreePicHolder.setHolderWidth(contentWidth);
                mThreePicHolder.initView();
                layout.addView(mThreePicHolder.getRootView());
                mHolder = mThreePicHolder;
                break;
        }
    }

    @Override
    public void bindData(AdvertItemBean advertItemBean, int position) {
        super.bindData(advertItemBean, position);
        // Header fields below are only written when info is present. Empty brand, series or image
        // values reset the field to its default.
        if (mHolder == null || mAdvertItemBean.addata == null){
            // Returns before the header is touched, so with no inner holder or no addata the
            // header views keep what they showed before.
            return;
        }
        AdvertAddInfoBean infoBean = mAdvertItemBean.addata.info;
        if (infoBean != null) {
            // Tag styling is reapplied on every bind that has info: a centered label 14 dp high
            // with mADPref as its text.
            vTag.setGravity(Gravity.CENTER);
            vTag.setHeight((int) ScreenUtils.dpToPx(mContext, 14));
            vTag.setBackgroundResource(R.drawable.advert_line_label);
            vTag.setTextColor(mContext.getResources().getColor(R.color.c_b4));
            int padding = (int) ScreenUtils.dpToPx(mContext, 3);
            vTag.setPadding(padding, 0, padding, 0);
            vTag.setIncludeFontPadding(false);
            vTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            vTag.setText(mADPref);
            if (!TextUtils.isEmpty(infoBean.headimg)) {
                vImageView.setImageUrl(infoBean.headimg);
            } else {
                vImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.advert_avatar));
            }
            if (!TextUtils.isEmpty(infoBean.brandname)) {
                vText.setText(infoBean.brandname);
            } else {
                vText.setText("");
            }
            if (!TextUtils.isEmpty(infoBean.seriesname)) {
                vText2.setText(infoBean.seriesname);
            } else {
                vText2.setText("");
            }
            if (!TextUtils.isEmpty(infoBean.dspname)) {
                vDsp.setText(infoBean.dspname);
                vDsp.setVisibility(View.VISIBLE);
            } else {
                // Hidden when the DSP name is empty, shown again when a later bind has one.
                vDsp.setVisibility(View.GONE);
            }
        }

        // The inner holder is bound even when info is null.
        mHolder.bindData(advertItemBean, position);
        AdvertCommonPartBean title = mAdvertItemBean.addata.title;
        // The root view and each header view are registered with the same title part, whichever
        // header fields were filled.
        addListener(mRootView,title,true);
        addListener(vText,title,true);
        addListener(vText2,title,true);
        addListener(vTag,title,true);
        addListener(vImageView,title,true);

    }

    protected Integer getLayoutID() {
        return R.layout.advert_comment_item;
    }
}
