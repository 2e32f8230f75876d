/*
 * Builds a pull-up drawer of reading options and share buttons, and routes each share tap to a
 * call for the matching platform. Construction inflates the layout, looks up the child views and
 * reads the skin colours. Callers then supply share data through setShareInfo, and optionally
 * setImageUrlLogo, and attach their own listeners for font size, night mode, data-saving mode,
 * only-look and favorite. A share tap goes through onClick, which picks a share method by view id.
 * That method switches on mShareSource to choose the title, image and URL, builds images through
 * generateImage, and passes this object as the result callback. After the share call, onClick
 * closes the drawer, records an analytics count and calls the superclass handler.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonlib.view.AHSlipButton;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.drawer.AHUpDrawer;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.third.login.IF.UMengListener;
import com.calbedor.mainlib.business.third.login.ThirdController;
import com.calbedor.mainlib.business.third.share.ShareActivity;
import com.calbedor.mainlib.common.skin.ISkinUIObserver;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.CarSpHelper;
import com.calbedor.plugin.koubei.util.FileUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Acts as the click listener for the share icons and the cancel text, as the UMengListener that
 * turns share results into toasts, and as the ISkinUIObserver whose onSkinChanged reloads the
 * colours.
 */
public class AHOptionUpdrawer extends AHUpDrawer implements
        View.OnClickListener, UMengListener, ISkinUIObserver {

    static final String TAG = "AHOptionUpdrawer";
    private View optionLayout;
    private AHSlipButton slipBtnNightMode;
    private AHSlipButton slipBtnSpMode;
    private AHSlipButton slipBtnOnlyLookMode;
    private LinearLayout mFontSmallLayout;
    private LinearLayout mFontMiddleLayout;
    private LinearLayout mFontBigLayout;
    private String mContentTitle;
    private String mImageUrl;
    private String mImageUrlLogo;
    private String mContentUrl;
    private Context ctx;
    private TextView mTxtSmall;
    private TextView mTxtMiddle;
    private TextView mTxtBig;
    private HorizontalScrollView fs_layout;

    private ImageView mSinaweibo;
    private ImageView mShareqq;
    private ImageView mwechat;
    private ImageView mEmail;
    private ImageView mwechatFriends;
    private ImageView mTencentweibo;
    private ImageView mQQzone;
    private ImageView mMessage;
    private ImageView mCancelLine;
    private ImageView mOnlyLookLine;
    private ImageView mFontLine;
    private ImageView mNightModeLine;
    private ImageView mSpModeLine;
    private ImageView mFavoritor;

    private TextView mTxtOnlyLook;
    private TextView mTxtSpmode;
    private TextView mTxtNightMode;
    private TextView mTxtFontSize;
    private TextView mTxtSizeBig;
    private TextView mTxtSizeMiddle;
    private TextView mTxtSizeSmall;
    private TextView mTxtCollection;
    private TextView mTxtSinaweibo;
    private TextView mTxtWechatfriends;
    private TextView mTxtWechat;
    private TextView mTxtQQ;
    private TextView mTxtQQzone;
    private TextView mTxtTencentweibo;
    private TextView mTxtMessage;
    private TextView mTxtEmail;
    private LinearLayout mOptionContainer;
    private TextView mCancelView;
    private RelativeLayout mOnlylookLayout;
    private LinearLayout mfavoriteLayout;
    private RelativeLayout mSpModeLayout;

    /**
     * Colour cache filled by onSkinChanged from named resources. setColorMode and changeColor read
     * only these fields, so the fields hold zero until the first onSkinChanged call, which
     * addOptionsView makes during construction.
     */
    private int mTxtColor04;
    private int mTxtColor02;
    private int mBgColor01;
    private int mTxtColor05;
    private int mBgColor03;
    private int mBgColor04;
    /**
     * 分享渠道-新闻列表 图片
     */
    public final static int SHARE_SOURCE_NEWS_LIST_PICTURE = 0;
    /**
     * 分享渠道-文章
     */
    public final static int SHARE_SOURCE_ARTICLE = 1;
    /**
     * 分享渠道-说客
     */
    public final static int SHARE_SOURCE_ARTICLE_SPEAKER = 2;
    /**
     * 分享渠道-文章视频
     */
    public final static int SHARE_SOURCE_ARTICLE_VIDEO = 3;
    /**
     * 分享渠道-文章图片
     */
    public final static int SHARE_SOURCE_ARTICLE_PICTURE = 4;
    /**
     * 分享渠道-帖子
     */
    public final static int SHARE_SOURCE_TOPIC = 5;
    /**
     * 分享渠道-帖子图片
     */
    public final static int SHARE_SOURCE_TOPIC_PICTURE = 6;
    /**
     * 分享渠道-车型图片
     */
    public final static int SHARE_SOURCE_CAR_SPEC_PICTURE = 7;
    /**
     * 分享渠道-车系图片
     */
    public final static int SHARE_SOURCE_CAR_SERIES_PICTURE = 8;
    /**
     * 分享渠道-口碑图片
     */
    public final static int SHARE_SOURCE_CAR_KOUBEI_PICTURE = 9;
    /**
     * 分享渠道-快报
     */
    public final static int SHARE_SOURCE_BULLETIN = 11;
    /**
     * 分享渠道-快报单条消息
     */
    public final static int SHARE_SOURCE_BULLETIN_MESSAGE = 12;

    /**
     * Name tags passed with each slip-button listener. They let one listener shared through
     * setModeListener be registered under a different name for each switch.
     */
    public final static String NIGHT_MODE_NAME = "nightmode";
    public final static String SP_MODE_NAME = "spmode";
    public final static String ONLYLOOK_MODE_NAME = "onlylookmode";

    /**
     * Each constructor stores the context and builds the whole option view at once, so the setters
     * below can be used right after construction.
     */
    public AHOptionUpdrawer(Context context) {
        super(context);
        ctx = context;
        addOptionsView();
    }

    public AHOptionUpdrawer(Context context, AttributeSet attr) {
        super(context, attr);
        ctx = context;
        addOptionsView();
    }

    public AHOptionUpdrawer(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        ctx = context;
        addOptionsView();
    }

    /**
     * The image URL that generateImage uses instead of mImageUrl for article, speaker, video and
     * topic sources. setShareInfo does not touch it, so it keeps its last value across calls until
     * it is set again.
     */
    public String getImageUrlLogo() {
        return mImageUrlLogo;
    }

    public void setImageUrlLogo(String imageUrlLogo) {
        mImageUrlLogo = imageUrlLogo;
    }

    /**
     * Selects the branch in every share method and in doUMengEvent. Its default is 0, which equals
     * SHARE_SOURCE_NEWS_LIST_PICTURE, so a drawer used before setShareInfo behaves as a news-list
     * picture share with a null title and null URLs.
     */
    private int mShareSource;

    /**
     * Must run before any share button is tapped, because the share methods read these fields at
     * click time. Each call replaces all four values, including any it is given as null.
     */
    public void setShareInfo(String contentTitle, String imageUri, String contentUrl, int shareSource) {
        mContentTitle = contentTitle;
        mImageUrl = imageUri;
        mContentUrl = contentUrl;
        mShareSource = shareSource;
        LogUtil.d(TAG, "mContentTitle:" + mContentTitle + " mImageUri:" + mImageUrl + " mContentUrl:"
                + mContentUrl + " mShareSource:" + mShareSource);
    }

    /**
     * Java runs field initializers after the superclass constructor but before the constructor
     * body, so addOptionsView always sees true here during construction. Hiding the share row
     * takes a later call to setShowfs(false).
     */
    private boolean isShowfs = true;

    /**
     * Runs once from each constructor. It attaches the inflated layout to the drawer, caches the
     * child views, wires the share icons and cancel text to onClick, and finishes by loading the
     * colours.
     */
    private void addOptionsView() {
        setCancelButtonEnable(false);
        View view = View.inflate(context, R.layout.ah_options_up_drawer, null);
        addDrawerChildView(view);
        fs_layout = (HorizontalScrollView) view.findViewById(R.id.fs_layout);
        if (!isShowfs) {
            fs_layout.setVisibility(View.GONE);
        }
        optionLayout = view.findViewById(R.id.optionLayout);

        mOptionContainer = (LinearLayout) view.findViewById(R.id.option_container);

        // The slip buttons only hold state here. Changes reach callers through the listeners set
        // by setNightModeListener, setSpModeListener and setOnlyLookListener.
        slipBtnNightMode = (AHSlipButton) view.findViewById(R.id.option_nightmode);
        slipBtnSpMode = (AHSlipButton) view.findViewById(R.id.option_spmode);
        mFontSmallLayout = (LinearLayout) view.findViewById(R.id.fontSmallLayout);
        mFontMiddleLayout = (LinearLayout) view.findViewById(R.id.fontMiddleLayout);
        mFontBigLayout = (LinearLayout) view.findViewById(R.id.fontBigLayout);

        // setSelectTextSize highlights these three labels, while the click listeners go on the
        // surrounding font layouts.
        mTxtBig = (TextView) view.findViewById(R.id.textsize_big_tv);
        mTxtMiddle = (TextView) view.findViewById(R.id.textsize_middle_tv);
        mTxtSmall = (TextView) view.findViewById(R.id.textsize_small_tv);

        mSpModeLayout = (RelativeLayout) view.findViewById(R.id.lv_spmode);
        mSpModeLine = (ImageView) view.findViewById(R.id.spmode_line);
        mNightModeLine = (ImageView) view.findViewById(R.id.nightMode_line);
        mFontLine = (ImageView) view.findViewById(R.id.fontLine);
        mCancelLine = (ImageView) view.findViewById(R.id.cancel_line);
        mTxtOnlyLook = (TextView) view.findViewById(R.id.txtOnlyLook);
        mTxtSpmode = (TextView) view.findViewById(R.id.txtSpmode);
        mTxtNightMode = (TextView) view.findViewById(R.id.txtNightMode);
        mTxtFontSize = (TextView) view.findViewById(R.id.txtFontSize);

        mTxtSizeBig = (TextView) view.findViewById(R.id.textsize_big_tv);
        mTxtSizeMiddle = (TextView) view.findViewById(R.id.textsize_middle_tv);
        mTxtSizeSmall = (TextView) view.findViewById(R.id.textsize_small_tv);
        mTxtCollection = (TextView) view.findViewById(R.id.txtCollection);
        mTxtSinaweibo = (TextView) view.findViewById(R.id.txtSinaweibo);
        mTxtWechatfriends = (TextView) view.findViewById(R.id.txtWechatfriends);
        mTxtWechat = (TextView) view.findViewById(R.id.txtWechat);
        mTxtQQ = (TextView) view.findViewById(R.id.txtQQ);
        mTxtQQzone = (TextView) view.findViewById(R.id.txtQQzone);
        mTxtTencentweibo = (TextView) view.findViewById(R.id.txtTencentweibo);
        mTxtMessage = (TextView) view.findViewById(R.id.txtMessage);
        mTxtEmail = (TextView) view.findViewById(R.id.txtEmail);

        // 只看楼主
        mOnlylookLayout = (RelativeLayout) view.findViewById(R.id.lv_onlylook);
        mOnlyLookLine = (ImageView) view.findViewById(R.id.onlylookline);
        slipBtnOnlyLookMode = (AHSlipButton) view.findViewById(R.id.option_onlylooklouzhu);

        // 收藏
        mfavoriteLayout = (LinearLayout) view.findViewById(R.id.favoritorLayout);
        mFavoritor = (ImageView) view.findViewById(R.id.favoritor);

        // 分享按钮
        mSinaweibo = (ImageView) view.findViewById(R.id.share_sinaweibo);
        // Every share icon and the cancel text share this object as their listener, so onClick
        // tells them apart by view id.
        mSinaweibo.setOnClickListener(this);
        mShareqq = (ImageView) view.findViewById(R.id.share_qq);
        mShareqq.setOnClickListener(this);
        mwechat = (ImageView) view.findViewById(R.id.share_wechat);
        mwechat.setOnClickListener(this);
        mwechatFriends = (ImageView) view.findViewById(R.id.share_wechatfriends);
        mwechatFriends.setOnClickListener(this);
        mTencentweibo = (ImageView) view.findViewById(R.id.share_tencentweibo);
        mTencentweibo.setOnClickListener(this);
        mQQzone = (ImageView) view.findViewById(R.id.share_qqzone);
        mQQzone.setOnClickListener(this);
        mMessage = (ImageView) view.findViewById(R.id.share_message);
        mMessage.setOnClickListener(this);
        mEmail = (ImageView) view.findViewById(R.id.share_email);
        mEmail.setOnClickListener(this);
        mCancelView = (TextView) view.findViewById(R.id.canceloption);
        mCancelView.setOnClickListener(this);
        // 拦截点击，避免点击选项区域时触发抽屉的点击
        optionLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Colors are looked up by resource name and cached in these fields. changeColor and
        // setColorMode reuse the cached values, and onSkinChanged looks them up again.
        onSkinChanged();
    }

    /**
     * Repaints every themed view from the cached colour fields without looking the colours up
     * again. If the skin may have changed, call onSkinChanged first so the cache is current.
     */
    public void setColorMode(Context context) {

        mOptionContainer.setBackgroundColor(mBgColor01);
        mOnlyLookLine.setBackgroundColor(mBgColor04);
        mSpModeLine.setBackgroundColor(mBgColor04);
        mNightModeLine.setBackgroundColor(mBgColor04);
        mFontLine.setBackgroundColor(mBgColor04);
        mCancelLine.setBackgroundColor(mBgColor04);

        mTxtOnlyLook.setTextColor(mTxtColor04);
        mTxtSpmode.setTextColor(mTxtColor04);
        mTxtNightMode.setTextColor(mTxtColor04);
        mTxtFontSize.setTextColor(mTxtColor04);

        // Re-applies the font-size highlight from the value CarSpHelper holds, so the marked size
        // matches the stored preference after a repaint.
        setSelectTextSize(CarSpHelper.getFontSize());

        mTxtCollection.setTextColor(mTxtColor05);
        mTxtSinaweibo.setTextColor(mTxtColor05);
        mTxtWechatfriends.setTextColor(mTxtColor05);
        mTxtWechat.setTextColor(mTxtColor05);
        mTxtQQ.setTextColor(mTxtColor05);
        mTxtQQzone.setTextColor(mTxtColor05);
        mTxtTencentweibo.setTextColor(mTxtColor05);
        mTxtMessage.setTextColor(mTxtColor05);
        mTxtEmail.setTextColor(mTxtColor05);

        mCancelView.setBackgroundColor(mBgColor03);
    }

    /**
     * Marks one of the three size labels with the circle_corners drawable and the accent colour,
     * and resets the other two to a transparent background and the normal text colour. Codes map 0
     * to middle, 1 to big and 2 to small. For example, 1 marks mTxtBig and clears mTxtMiddle and
     * mTxtSmall.
     */
    public void setSelectTextSize(int size) {
        switch (size) {
            case 0:
                mTxtMiddle.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_corners));
                mTxtMiddle.setTextColor(getResources().getColor(R.color.textcolor09));
                mTxtBig.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
                mTxtSmall.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
                mTxtBig.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                mTxtSmall.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 1:
                mTxtBig.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_corners));
                mTxtBig.setTextColor(getResources().getColor(R.color.textcolor09));
                mTxtMiddle.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
                mTxtSmall.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
                mTxtMiddle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                mTxtSmall.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case 2:
                mTxtSmall.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_corners));
                mTxtSmall.setTextColor(getResources().getColor(R.color.textcolor09));
                mTxtBig.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
                mTxtMiddle.setTextColor(ResUtil.getColor(context, "ahlib_textcolor04"));
                mTxtBig.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                mTxtMiddle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            // Any other code changes nothing, so the previous highlight stays in place.
            default:
                break;
        }
    }

    /**
     * 设置字体大小是点击监听
     *
     * @param listener
     */
    public void setBigSizeListener(OnClickListener listener) {
        // The listener goes on the whole layout, so a tap anywhere in that area counts. This class
        // does not store the size or move the highlight on click; the caller does that, for
        // example through setFontSize.
        mFontBigLayout.setOnClickListener(listener);
    }

    /**
     * 设置字体大小是点击监听
     *
     * @param listener
     */
    public void setSmallSizeListener(OnClickListener listener) {
        mFontSmallLayout.setOnClickListener(listener);
    }

    /**
     * 设置字体大小是点击监听
     *
     * @param listener
     */
    public void setMiddleSizeListener(OnClickListener listener) {
        mFontMiddleLayout.setOnClickListener(listener);
    }

    /**
     * 设置夜间模板模式
     *
     * @param isNightMode
     */
    public void setNightMode(int isNightMode) {
        // Only 1 checks the switch. 0 and every other value uncheck it.
        if (isNightMode == 1)
            slipBtnNightMode.setChecked(true);
        else
            slipBtnNightMode.setChecked(false);
    }

    /**
     * 设置字体大小
     *
     * @param fontSize
     */
    public void setFontSize(int fontSize) {
        setSelectTextSize(fontSize);
    }

    /**
     * 设置省流量模式
     *
     * @param isSmallMode
     */
    public void setSpMode(int isSmallMode) {
        // Same rule as setNightMode: 1 checks the switch and any other value unchecks it.
        if (isSmallMode == 1)
            slipBtnSpMode.setChecked(true);
        else
            slipBtnSpMode.setChecked(false);
    }

    /**
     * 显示省流量模式
     *
     * @param isShow
     */
    public void showSpMode(boolean isShow) {
        // The row and its divider line always change visibility together.
        if (isShow) {
            mSpModeLayout.setVisibility(View.VISIBLE);
            mSpModeLine.setVisibility(View.VISIBLE);
        } else {
            mSpModeLayout.setVisibility(View.GONE);
            mSpModeLine.setVisibility(View.GONE);
        }
    }

    /**
     * 显示只看楼主
     *
     * @param isShow
     */
    public void showOnlyLook(boolean isShow) {
        if (isShow) {
            mOnlylookLayout.setVisibility(View.VISIBLE);
            mOnlyLookLine.setVisibility(View.VISIBLE);
        } else {
            mOnlylookLayout.setVisibility(View.GONE);
            mOnlyLookLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置夜间模式和省流量模式监听
     *
     * @param listener
     */
    public void setModeListener(AHSlipButton.OnChangedListener listener) {
        // Registers the same listener on both switches, each under its own tag, NIGHT_MODE_NAME or
        // SP_MODE_NAME.
        setNightModeListener(listener);
        setSpModeListener(listener);
    }

    /**
     * 设置夜间模式监听
     *
     * @param listener
     */
    public void setNightModeListener(AHSlipButton.OnChangedListener listener) {
        slipBtnNightMode.setOnChangedListener(NIGHT_MODE_NAME, listener);
    }

    /**
     * 设置夜间模式监听
     *
     * @param nightModeOnChangedListener     夜间模式---监听器
     * @param nothingOnChangedListener       没有监听器（用于清空监听器）
     * @param curentNightModeSliperBntChecked 夜间模式
     */
    public void revertNightMode(AHSlipButton.OnChangedListener nightModeOnChangedListener,
                                AHSlipButton.OnChangedListener nothingOnChangedListener,
                                boolean curentNightModeSliperBntChecked) {
		/**
		 * 1.设置为“没有监听器”的目的：用于清空监听器 2.然后就现在是“夜间还是白天”翻转过来：用于恢复到“夜间还是白天”之前的模式
		 * 3.最后：再次设置为“点击监听器”
		 */
        slipBtnNightMode.setOnChangedListener(null, nothingOnChangedListener);
        // Order matters here. The listener is swapped first, so whatever AHSlipButton reports for
        // this setChecked goes to nothingOnChangedListener under a null name, not to the
        // night-mode listener. The value set is the inverse of the argument; passing true, for
        // example, leaves the switch unchecked.
        slipBtnNightMode.setChecked(!curentNightModeSliperBntChecked);
        // Reattaching under NIGHT_MODE_NAME restores normal reporting for later user toggles.
        slipBtnNightMode.setOnChangedListener(NIGHT_MODE_NAME, nightModeOnChangedListener);
    }

    /**
     * 设置夜间模式监听
     *
     * @param nightModeOnChangedListener     夜间模式---监听器
     * @param nothingOnChangedListener       没有监听器（用于清空监听器）
     * @param curentNightModeSliperBntChecked 夜间模式
     */
    public void setNightMode(AHSlipButton.OnChangedListener nightModeOnChangedListener,
                             AHSlipButton.OnChangedListener nothingOnChangedListener,
                             boolean curentNightModeSliperBntChecked) {
		/**
		 * 1.设置为“没有监听器”的目的：用于清空监听器 2.然后设置为传入的“夜间还是白天”状态
		 * 3.最后：再次设置为“点击监听器”
		 */
        slipBtnNightMode.setOnChangedListener(null, nothingOnChangedListener);
        // Unlike revertNightMode, this applies the argument as given. It uses the same order of
        // detaching, setting and reattaching, so this change made in code is not reported to the
        // night-mode listener.
        slipBtnNightMode.setChecked(curentNightModeSliperBntChecked);
        slipBtnNightMode.setOnChangedListener(NIGHT_MODE_NAME, nightModeOnChangedListener);
    }

    /**
     * 设置省流量监听
     *
     * @param listener
     */
    public void setSpModeListener(AHSlipButton.OnChangedListener listener) {
        slipBtnSpMode.setOnChangedListener(SP_MODE_NAME, listener);
    }

    /**
     * 设置只看楼主监听
     *
     * @param listener
     */
    public void setOnlyLookListener(AHSlipButton.OnChangedListener listener) {
        slipBtnOnlyLookMode.setOnChangedListener(ONLYLOOK_MODE_NAME, listener);
    }

    /**
     * 设置收藏帖子监听
     *
     * @param listener
     */
    public void setFavoritor(OnClickListener listener) {
        // The listener goes on the icon only. The icon and label state are switched separately by
        // the caller through setFavoritorBackGround or setUnFavoritorBackGround.
        mFavoritor.setOnClickListener(listener);
    }

    /**
     * 设置取消收藏帖子背景
     */
    public void setFavoritorBackGround() {
        mFavoritor.setBackgroundResource(R.drawable.share_icon_collect_selector);
        mTxtCollection.setText("取消收藏");
    }

    /**
     * 设置收藏帖子背景
     */
    public void setUnFavoritorBackGround() {
        mFavoritor.setBackgroundResource(R.drawable.share_icon_uncollect_selector);
        // The label is padded with a full-width space on each side.
        mTxtCollection.setText("　收藏　");
    }

    /**
     * 显示收藏帖子
     *
     * @param isShow
     */
    public void showFavoritor(boolean isShow) {
        if (isShow) {
            mfavoriteLayout.setVisibility(View.VISIBLE);
        } else {
            mfavoriteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here, such as the cancel text, skip the share step but still go through
        // the close, analytics and superclass steps below.
        switch (v.getId()) {

            case R.id.share_wechat:
                shareToWechat();
                break;
            case R.id.share_wechatfriends:
                shareToWechatfriends();
                break;
            case R.id.share_qq:
                shareToQQ();
                break;
            case R.id.share_qqzone:
                shareToQzone();
                break;
            case R.id.share_sinaweibo:
                // The two weibo buttons do not share from this class. They pass 1 or 2 to
                // shareToPlatform, which puts the number into the share_media extra for
                // ShareActivity.
                shareToPlatform(1);
                break;
            case R.id.share_tencentweibo:
                shareToPlatform(2);
                break;

            case R.id.share_message:
                shareToSMS();
                break;
            case R.id.share_email:
                shareToEmail();
                break;

        }
        // This runs right after the share call is started, so the drawer closes whether or not the
        // share succeeds. Results arrive later through onComplete, onError or onCancel.
        if (isOpenDrawer()) {
            closeDrawer();
        }
        // The count depends only on mShareSource and not on which view was tapped, so a tap on the
        // cancel text records the same event as a share icon.
        doUMengEvent();
        super.onClick(v);
    }

    /**
     * Chooses the image for a share. Article, speaker, video and topic sources use mImageUrlLogo,
     * and every other source uses mImageUrl. In both cases a cached file from FileUtil is
     * preferred when it exists.
     */
    private UMImage generateImage() {
        LogUtil.d(TAG, "generateImage");
        UMImage image;
        switch (mShareSource) {
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
            case SHARE_SOURCE_TOPIC:
                // Example: a topic share with mImageUrlLogo set but no cached file gets the
                // bundled logo_180_180 drawable, not the remote URL. The default branch below
                // behaves differently in that case.
                if (!TextUtils.isEmpty(mImageUrlLogo)) {
                    File file = FileUtil.getBitmapFile(mImageUrlLogo);
                    // A null return and a file that does not exist are handled the same way.
                    if (file == null || !file.exists()) {
                        image = new UMImage(context, R.drawable.logo_180_180);
                    } else {
                        image = new UMImage(context, file);
                    }
                } else {
                    image = new UMImage(context, R.drawable.logo_180_180);
                }
                break;
            default:
                if (!TextUtils.isEmpty(mImageUrl)) {
                    File file = FileUtil.getBitmapFile(mImageUrl);
                    if (file == null || !file.exists()) {
                        // With no cached file, every source hands the URL string itself to
                        // UMImage. Only an empty URL falls back to the bundled logo.
                        image = new UMImage(context, mImageUrl);
                    } else {
                        image = new UMImage(context, file);
                    }
                } else {
                    image = new UMImage(context, R.drawable.logo_180_180);
                }
                break;
        }
        return image;
    }

    /**
     * Title goes in twice, as both title and summary. Bulletin sources always send the bundled
     * logo instead of calling generateImage, and the five picture sources send only the image,
     * with null title, summary and URL.
     */
    private void shareToQQ() {
        switch (mShareSource) {
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
                // The cast requires the drawer's context to be an Activity. Any other Context
                // throws ClassCastException here, before the share starts.
                ThirdController.getInstance().directShareToQQ((Activity) context, mContentTitle, mContentTitle, generateImage(),
                        mContentUrl, this);
                break;
            case SHARE_SOURCE_TOPIC:
                ThirdController.getInstance().directShareToQQ((Activity) context, mContentTitle, mContentTitle, generateImage(),
                        mContentUrl, this);

                break;
            // Bulletin sources ignore both image fields and always send the bundled logo.
            case SHARE_SOURCE_BULLETIN:
                ThirdController.getInstance().directShareToQQ((Activity) context, mContentTitle, mContentTitle, new UMImage(context,
                                R.drawable.logo_180_180),
                        mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN_MESSAGE:
                ThirdController.getInstance().directShareToQQ((Activity) context, mContentTitle, mContentTitle, new UMImage(context,
                                R.drawable.logo_180_180),
                        mContentUrl, this);

                break;
            case SHARE_SOURCE_NEWS_LIST_PICTURE:
                ThirdController.getInstance().directShareToQQ((Activity) context, mContentTitle, mContentTitle, generateImage(),
                        mContentUrl, this);

                break;
            case SHARE_SOURCE_ARTICLE_PICTURE:
            case SHARE_SOURCE_TOPIC_PICTURE:
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                ThirdController.getInstance().directShareToQQ((Activity) context, null, null,
                        generateImage(), null, this);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same source table as shareToQQ but calls directShareToWX.
     */
    private void shareToWechat() {
        switch (mShareSource) {
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
                ThirdController.getInstance().directShareToWX((Activity) context, mContentTitle, mContentTitle,
                        generateImage(), mContentUrl, this);
                break;
            case SHARE_SOURCE_TOPIC:
                ThirdController.getInstance().directShareToWX((Activity) context, mContentTitle, mContentTitle,
                        generateImage(), mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN:
                ThirdController.getInstance().directShareToWX((Activity) context, mContentTitle, mContentTitle,
                        new UMImage(context, R.drawable.logo_180_180), mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN_MESSAGE:
                ThirdController.getInstance().directShareToWX((Activity) context, mContentTitle, mContentTitle,
                        new UMImage(context, R.drawable.logo_180_180), mContentUrl, this);
                break;
            case SHARE_SOURCE_NEWS_LIST_PICTURE:
                ThirdController.getInstance().directShareToWX((Activity) context, mContentTitle, mContentTitle,
                        generateImage(), mContentUrl, this);


                break;
            case SHARE_SOURCE_ARTICLE_PICTURE:
            case SHARE_SOURCE_TOPIC_PICTURE:
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                ThirdController.getInstance().directShareToWX((Activity) context, null, null,
                        generateImage(), null, this);
                break;
            default:
                break;
        }

    }

    /**
     * Matches shareToWechat except for SHARE_SOURCE_TOPIC_PICTURE, which keeps mContentUrl while
     * the other picture sources pass null.
     */
    private void shareToWechatfriends() {
        switch (mShareSource) {
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, mContentTitle, mContentTitle,
                        generateImage(),
                        mContentUrl, this);
                break;
            case SHARE_SOURCE_TOPIC:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, mContentTitle, mContentTitle,
                        generateImage(),
                        mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, mContentTitle, mContentTitle,
                        new UMImage(context, R.drawable.logo_180_180),
                        mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN_MESSAGE:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, mContentTitle, mContentTitle,
                        new UMImage(context, R.drawable.logo_180_180),
                        mContentUrl, this);
                break;
            case SHARE_SOURCE_NEWS_LIST_PICTURE:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, mContentTitle, mContentTitle,
                        generateImage(),
                        mContentUrl, this);

                break;
            case SHARE_SOURCE_ARTICLE_PICTURE:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, null, null,
                        generateImage(),
                        null, this);
                break;
            case SHARE_SOURCE_TOPIC_PICTURE:
                // The only picture source in this method that sends a link along with the image.
                ThirdController.getInstance().directShareToWXCircle((Activity) context, null, null,
                        generateImage(),
                        mContentUrl, this);
                break;
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                ThirdController.getInstance().directShareToWXCircle((Activity) context, null, null,
                        generateImage(),
                        null, this);
                break;
            default:
                break;
        }


    }

    /**
     * Every handled source builds its title from a fixed prefix. A null or empty title gives the
     * prefix alone; otherwise the result is the prefix, a colon and the title. A null or empty
     * content URL is replaced by a fixed app link, so this call always gets a non-empty title and
     * URL.
     */
    private void shareToQzone() {
        switch (mShareSource) {
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
                ThirdController.getInstance().directShareToQZone((Activity) context,
                        TextUtils.isEmpty(mContentTitle) ? "悦驾分享" : "悦驾分享：" + mContentTitle, mContentTitle, generateImage(),
                        TextUtils.isEmpty(mContentUrl) ? "http://app.yuejia.example/apps/1.html" : mContentUrl, this);
                break;
            case SHARE_SOURCE_TOPIC:
                ThirdController.getInstance().directShareToQZone((Activity) context,
                        TextUtils.isEmpty(mContentTitle) ? "悦驾分享" : "悦驾分享：" + mContentTitle, mContentTitle, generateImage(),
                        TextUtils.isEmpty(mContentUrl) ? "http://app.yuejia.example/apps/1.html" : mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN:
                ThirdController.getInstance().directShareToQZone((Activity) context,
                        TextUtils.isEmpty(mContentTitle) ? "悦驾分享" : "悦驾分享：" + mContentTitle, mContentTitle,
                        new UMImage(context, R.drawable.logo_180_180),
                        TextUtils.isEmpty(mContentUrl) ? "http://app.yuejia.example/apps/1.html" : mContentUrl, this);

                break;
            case SHARE_SOURCE_BULLETIN_MESSAGE:
                ThirdController.getInstance().directShareToQZone((Activity) context,
                        TextUtils.isEmpty(mContentTitle) ? "悦驾分享" : "悦驾分享：" + mContentTitle, mContentTitle,
                        new UMImage(context, R.drawable.logo_180_180),
                        TextUtils.isEmpty(mContentUrl) ? "http://app.yuejia.example/apps/1.html" : mContentUrl, this);
                break;
            case SHARE_SOURCE_NEWS_LIST_PICTURE:
                ThirdController.getInstance().directShareToQZone((Activity) context,
                        TextUtils.isEmpty(mContentTitle) ? "悦驾分享" : "悦驾分享：" + mContentTitle, mContentTitle, generateImage(),
                        TextUtils.isEmpty(mContentUrl) ? "http://app.yuejia.example/apps/1.html" : mContentUrl, this);

                break;
            case SHARE_SOURCE_ARTICLE_PICTURE:
            case SHARE_SOURCE_TOPIC_PICTURE:
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                // Unlike the other direct share methods, picture sources here still pass the title
                // and the defaulted URL along with the image.
                ThirdController.getInstance().directShareToQZone((Activity) context,
                        TextUtils.isEmpty(mContentTitle) ? "悦驾分享" : "悦驾分享：" + mContentTitle, mContentTitle,
                        generateImage(),
                        TextUtils.isEmpty(mContentUrl) ? "http://app.yuejia.example/apps/1.html" : mContentUrl, this);
                break;
            default:
                break;
        }

    }

    /**
     * Does not share by itself; it starts ShareActivity with the share fields as extras. It passes
     * the raw mImageUrl rather than the result of generateImage, and it does not send
     * mImageUrlLogo.
     */
    private void shareToPlatform(int platform) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share_title_text", mContentTitle);
        intent.putExtra("share_image_uri", mImageUrl);
        intent.putExtra("share_content_url", mContentUrl);
        // Carries the 1 or 2 chosen in onClick.
        intent.putExtra("share_media", platform);
        intent.putExtra("share_source", mShareSource);
        context.startActivity(intent);
    }

    /**
     * Builds a single text as prefix, title, a dash separator, then a link. StringBuffer.append
     * writes a null field as the text null, so an unset title or URL appears literally. Bulletin
     * sources fall through to default and send no message.
     */
    private void shareToSMS() {
        switch (mShareSource) {
            case SHARE_SOURCE_NEWS_LIST_PICTURE:
                ThirdController.getInstance().directShareToSMS(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).append(" - ").append(mContentUrl).toString(),
                        null);
                break;
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
                ThirdController.getInstance().directShareToSMS(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).append(" - ").append(mContentUrl).toString(),
                        null);
                break;
            case SHARE_SOURCE_TOPIC:
                ThirdController.getInstance().directShareToSMS(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).append(" - ").append(mContentUrl).toString(),
                        null);

                break;
            // Article picture links the image URL itself, and so do the three car picture sources
            // below. Topic picture links the content URL.
            case SHARE_SOURCE_ARTICLE_PICTURE:
                ThirdController.getInstance().directShareToSMS(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).append(" - ").append(mImageUrl).toString(), null);
                break;
            case SHARE_SOURCE_TOPIC_PICTURE:
                ThirdController.getInstance().directShareToSMS(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).append(" - ").append(mContentUrl).toString(),
                        null);
                break;
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                ThirdController.getInstance().directShareToSMS(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).append(" - ").append(mImageUrl).toString(), null);
                break;
            default:
                break;
        }

    }

    /**
     * The subject is always the prefix plus the title; only the body changes by source. Every body
     * except the one for the car picture sources ends with a download line and a fixed link.
     * Bulletin sources fall through to default and send no email.
     */
    private void shareToEmail() {
        switch (mShareSource) {
            case SHARE_SOURCE_NEWS_LIST_PICTURE:
                ThirdController.getInstance().directShareToEmail(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).toString(),
                        new StringBuffer("我在悦驾客户端发现好图：").append(mContentTitle).append(" - ").append(mContentUrl)
                                .append(" \n\n").append("下载悦驾客户端：").append("http://app.yuejia.example/apps/1.html").toString(),
                        null);
                break;
            case SHARE_SOURCE_ARTICLE:
            case SHARE_SOURCE_ARTICLE_SPEAKER:
            case SHARE_SOURCE_ARTICLE_VIDEO:
                ThirdController.getInstance().directShareToEmail(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).toString(),
                        new StringBuffer("我在悦驾客户端发现好文：").append(mContentTitle).append(" - ").append(mContentUrl)
                                .append(" \n\n").append("下载悦驾客户端：").append("http://app.yuejia.example/apps/1.html").toString(),
                        null);
                break;
            case SHARE_SOURCE_TOPIC:
                ThirdController.getInstance().directShareToEmail(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).toString(),
                        new StringBuffer().append(mContentTitle).append(" - ").append(mContentUrl)
                                .append(" \n\n").append("下载悦驾客户端：").append("http://app.yuejia.example/apps/1.html").toString(),
                        null);

                break;
            // The only body with a separate image link line, placed between the content link and
            // the download line.
            case SHARE_SOURCE_ARTICLE_PICTURE:
                ThirdController.getInstance().directShareToEmail(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).toString(),
                        new StringBuffer().append(mContentTitle).append(" - ").append(mContentUrl).append(" \n\n")
                                .append("图片链接：").append(mImageUrl).append(" \n\n").append("下载悦驾客户端：")
                                .append("http://app.yuejia.example/apps/1.html").toString(),
                        null);
                break;
            case SHARE_SOURCE_TOPIC_PICTURE:
                ThirdController.getInstance().directShareToEmail(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).toString(),
                        new StringBuffer("我在悦驾客户端发现好文：").append(mContentTitle).append(" - ").append(mContentUrl).append(" \n\n")
                                .append("下载悦驾客户端：").append("http://app.yuejia.example/apps/1.html").toString()
                        , null);
                break;
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                // The shortest body: title, a dash and the image URL, with no download line.
                ThirdController.getInstance().directShareToEmail(context,
                        new StringBuffer("悦驾分享：").append(mContentTitle).toString(),
                        new StringBuffer().append(mContentTitle).append(" - ").append(mImageUrl).toString(),
                        null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int code, int eCode, SHARE_MEDIA shareMedia) {
        // Only error code 40002 reported for QQ gets the QQ-specific message. Any other error,
        // including 40002 from another platform, shows the generic failure toast.
        if (eCode == 40002 && shareMedia == SHARE_MEDIA.QQ) {
            AHCustomToast.makeTextShow(context, Toast.LENGTH_SHORT, "QQ不支持无客户端情况下纯图片分享");
        } else {
            AHCustomToast.makeTextShow(context, Toast.LENGTH_SHORT, "分享失败");
        }
    }

    @Override
    public void onComplete(Bundle data, SHARE_MEDIA shareMedia) {
        // Success is announced only for these three platforms. Completions from QQ, QZone and the
        // others finish silently.
        if (shareMedia == SHARE_MEDIA.SINA || shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            LogUtil.d(TAG, shareMedia + " : onComplete ");
            AHCustomToast.makeTextShow(context, Toast.LENGTH_SHORT, "分享成功");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
    }

    /**
     * Hides only optionLayout. fs_layout is not touched, so the share row stays as it was.
     */
    public void setPicDrawer() {
        optionLayout.setVisibility(View.GONE);
    }

    private void doUMengEvent() {

        // Every count uses the same event key, with a label chosen by source.
        // SHARE_SOURCE_NEWS_LIST_PICTURE and any value with no constant record nothing.
        switch (mShareSource) {
            case SHARE_SOURCE_ARTICLE:
                UMengHelper.addUMengCount("v400_other_share", "文章-文章最终页-总分享");
                break;

            case SHARE_SOURCE_ARTICLE_SPEAKER:
                UMengHelper.addUMengCount("v400_other_share", "文章-说客最终页-总分享");
                break;

            case SHARE_SOURCE_ARTICLE_VIDEO:
                UMengHelper.addUMengCount("v400_other_share", "文章-视频最终页-总分享");
                break;
            case SHARE_SOURCE_ARTICLE_PICTURE:
                UMengHelper.addUMengCount("v400_other_share", "文章-文章最终页-读图模式-总分享");
                break;
            case SHARE_SOURCE_TOPIC:
                UMengHelper.addUMengCount("v400_other_share", "论坛-帖子最终页-总分享");
                break;
            case SHARE_SOURCE_TOPIC_PICTURE:
                UMengHelper.addUMengCount("v400_other_share", "论坛-帖子最终页-读图模式-总分享");
                break;
            case SHARE_SOURCE_CAR_SPEC_PICTURE:
                UMengHelper.addUMengCount("v400_other_share", "找车-车型综述-图片-读图模式-总分享");
                break;
            case SHARE_SOURCE_CAR_SERIES_PICTURE:
                UMengHelper.addUMengCount("v400_other_share", "找车-车系综述-图片-读图模式-总分享");
                break;
            case SHARE_SOURCE_CAR_KOUBEI_PICTURE:
                UMengHelper.addUMengCount("v400_other_share", "找车-口碑-口碑详情-读图模式-总分享");
                break;
            case SHARE_SOURCE_BULLETIN:
                UMengHelper.addUMengCount("v400_other_share", "文章-整篇快报-总分享");
                break;
            case SHARE_SOURCE_BULLETIN_MESSAGE:
                UMengHelper.addUMengCount("v400_other_share", "文章-单条快报-总分享");
                break;

            default:
                break;
        }

    }

    public boolean isShowfs() {
        return isShowfs;
    }

    /**
     * This only hides the row. Passing false sets fs_layout to GONE, while passing true updates
     * the flag without making the row visible again.
     */
    public void setShowfs(boolean isShowfs) {
        this.isShowfs = isShowfs;
        if (!isShowfs) {
            fs_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Has the same effect as showFavoritor. Its parameter only shares a name with the isShowfs
     * field and does not change it.
     */
    public void setShowFavorite(boolean isShowfs) {
        if (isShowfs) {
            mfavoriteLayout.setVisibility(View.VISIBLE);
        } else {
            mfavoriteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints only the container, the cancel text and the cancel line. The other labels and lines
     * keep their colours until setColorMode runs.
     */
    private void changeColor() {
        mOptionContainer.setBackgroundColor(mBgColor01);
        mCancelView.setTextColor(mTxtColor02);
        mCancelView.setBackgroundColor(mBgColor03);
        mCancelLine.setBackgroundColor(mBgColor04);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the colors and repaints each time the view is attached to a window.
        onSkinChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSkinChanged() {
        // Looks up each colour by resource name through ResUtil, so the values come from the
        // current skin. Part of them is applied right away by changeColor.
        mTxtColor04 = ResUtil.getColor(context, "ahlib_textcolor04");
        mTxtColor02 = ResUtil.getColor(context, "ahlib_textcolor02");
        mBgColor01 = ResUtil.getColor(context, "ahlib_bgcolor01");
        mTxtColor05 = ResUtil.getColor(context, "ahlib_textcolor05");
        mBgColor03 = ResUtil.getColor(context, "ahlib_bgcolor03");
        mBgColor04 = ResUtil.getColor(context, "ahlib_bgcolor04");
        changeColor();
    }
}
