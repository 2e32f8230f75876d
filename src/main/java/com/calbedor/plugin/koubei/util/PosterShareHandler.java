/*
 * Builds an off-screen poster of a review, captures it as a JPEG and passes the file path to a
 * share call. The share flow runs in this order: handleInterceptShareFriends fetches a QR code if
 * none is stored, handleShareLongPicture loads the logo and QR images, and updateDrawView fills
 * the views once both images have loaded. measureDimension then attaches the poster invisibly to
 * the activity so it gets laid out, and ScreenshotTask draws it and saves it in the background.
 * callBackHandler finally fills the share bean, shares and detaches the view. setShareInfoData
 * must be called before any share or prefetch call, and the Context must be an Activity.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commontools.android.BitmapUtils;
import com.calbedor.commontools.android.graphics.AHBitmapDrawable;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.img.AsyncTask;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.ShareInfoEntity;
import com.calbedor.plugin.koubei.servant.ShareQrCodeServant;
import com.calbedor.plugin.koubei.view.CustomImageView;

import java.lang.ref.WeakReference;

/**
 * Title:PosterShareHandler Description:海报分享帮助类
 */
public class PosterShareHandler {

    private TextView mTvUserName;
    private TextView mKoubeiTitle;
    private TextView mTvPleasureContent;
    private TextView mTvSpecName;
    private TextView mBoughtMonths;
    private TextView mDrivedKilometre;
    private TextView mSplitLine;

    private CustomImageView mHeadView;
    private CustomImageView mShareLogo;
    private CustomImageView mShareQrcode;
    private ImageView mImgVLevel;
    private CustomImageView mImgMedalLevel;

    private LinearLayout mLayoutCarInfo;
    private View mPosterDashLine;
    private RelativeLayout mLayoutQrCode, mLayoutShareGraphsContent;

    /**
     * Both flags are reset at the start of each share attempt and set by the two image-load
     * callbacks; the poster is built only when both are true, so whichever load finishes second
     * triggers it.
     */
    private boolean isLoadedLogo;
    private boolean isLoadedQrcode;

    /**
     * Cast to Activity in measureDimension, callBackHandler and removeRootView, so any other
     * Context type fails there with a ClassCastException.
     */
    private Context mContext;
    /**
     * Inflated without a parent; it is attached to the activity content only while the poster is
     * laid out and captured.
     */
    private View mRootView;
    /**
     * Kept so that cancelling the dialog or calling onDestroy can cancel a capture that is still
     * running.
     */
    private ScreenshotTask mScreenshotTask;
    private IOnHandlerListener mIOnHandlerListener;
    private AHCustomProgressDialog mProgressDialog;
    /**
     * Null until setShareInfoData is called; updateDrawView, handleInterceptShareFriends and
     * initPreShareQrCode dereference it without a check.
     */
    private KoubeiDetailResultEntity mDetailResultEntity;

    /**
     * Holds the latest QR request so that a new request or onDestroy can cancel it.
     */
    private ShareQrCodeServant mShareQrCodeServant;

    public void setShareInfoData(KoubeiDetailResultEntity detailResultEntity) {
        this.mDetailResultEntity = detailResultEntity;
    }

    /**
     * The views are looked up once here; updateDrawView and later steps rely on these references.
     */
    public PosterShareHandler(Context mContext) {
        this.mContext = mContext;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_poster_share_graphs, null);
        init();
    }

    private void init() {

        mLayoutShareGraphsContent = (RelativeLayout) mRootView.findViewById(R.id.layout_share_graphs_content);
        mLayoutCarInfo = (LinearLayout) mRootView.findViewById(R.id.ll_car_info);

        mTvUserName = (TextView) mRootView.findViewById(R.id.tv_user_name);
        mImgVLevel = (ImageView) mRootView.findViewById(R.id.img_v_level);
        mTvSpecName = (TextView) mRootView.findViewById(R.id.tv_series_spec_name);

        mShareLogo = (CustomImageView) mRootView.findViewById(R.id.iv_share_logo);
        mImgMedalLevel = (CustomImageView) mRootView.findViewById(R.id.img_medal_level);
        // The logo spans the screen width minus 80dp at a 16:9 ratio; on a 1080px screen at
        // density 3 this gives 1080-240=840 wide and 840*9/16=472 high after integer division.
        int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 80.0F);
        mShareLogo.getLayoutParams().width = width;
        mShareLogo.getLayoutParams().height = width * 9 / 16;

        mHeadView = (CustomImageView) mRootView.findViewById(R.id.user_header);
        mHeadView.setAsCircle();
        mKoubeiTitle = (TextView) mRootView.findViewById(R.id.koubei_title);
        mBoughtMonths = (TextView) mRootView.findViewById(R.id.tv_boughtmonths);
        mDrivedKilometre = (TextView) mRootView.findViewById(R.id.drived_kilometre);
        mSplitLine = (TextView) mRootView.findViewById(R.id.split_line);
        mTvPleasureContent = (TextView) mRootView.findViewById(R.id.pleasure_content);
        mShareQrcode = (CustomImageView) mRootView.findViewById(R.id.iv_share_qrcode);

        mPosterDashLine = mRootView.findViewById(R.id.poster_bg);
        mLayoutQrCode = (RelativeLayout) mRootView.findViewById(R.id.layout_qrcode);
    }

    /**
     * A null shareBean does nothing, so the listener is never called. Text and icons come from
     * mDetailResultEntity, and only the QR code URL is read from shareBean.
     */
    public void updateDrawView(ShareInfoEntity shareBean, IOnHandlerListener handlerListener) {
        if (shareBean != null) {
            mIOnHandlerListener = handlerListener;
            // The default avatar goes in first, so a missing member icon shows the placeholder
            // instead of a previous image.
            mHeadView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.userpic_default));
            if (mDetailResultEntity.getMembericon() != null)
                mHeadView.setImageUrl(mDetailResultEntity.getMembericon());
            mTvUserName.setText(mDetailResultEntity.getMembername());

            //V认证
            if (mDetailResultEntity.getCarownerlevels() == 1) {
                mImgVLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv1));
            } else if (mDetailResultEntity.getCarownerlevels() == 2) {
                mImgVLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv2));
            } else if (mDetailResultEntity.getCarownerlevels() == 3) {
                mImgVLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv3));
            } else {
                mImgVLevel.setImageDrawable(null);
            }

            mTvSpecName.setText(mDetailResultEntity.getSeriesName() + "  " + mDetailResultEntity.getSpecName());

            //勋章
            switch (mDetailResultEntity.getMedalid()) {
                case 1:
                    mImgMedalLevel.setVisibility(View.VISIBLE);
                    mImgMedalLevel.setImageResource(R.drawable.icon_manjijing);
                    break;
                case 2:
                    mImgMedalLevel.setVisibility(View.VISIBLE);
                    mImgMedalLevel.setImageResource(R.drawable.icon_jinghua);
                    break;
                case 4:
                    mImgMedalLevel.setVisibility(View.VISIBLE);
                    mImgMedalLevel.setImageResource(R.drawable.icon_tuijian);
                    break;
                default:
                    mImgMedalLevel.setVisibility(View.INVISIBLE);
                    break;
            }

            mKoubeiTitle.setText(mDetailResultEntity.getShareInfoEntity().title);
            mBoughtMonths.setText(String.format("拥车期：%s个月", mDetailResultEntity.getShareInfoEntity().boughtmonths));
            // The mileage string is parsed with a default of 0, so an empty, non-numeric or zero
            // value hides both the mileage and its separator; "12000" shows as "行驶里程：12000km ".
            if (StringUtil.getInt(mDetailResultEntity.getShareInfoEntity().drivedkilometres, 0) > 0) {
                mDrivedKilometre.setText(String.format("行驶里程：%skm ", mDetailResultEntity.getShareInfoEntity().drivedkilometres));
                mDrivedKilometre.setVisibility(View.VISIBLE);
                mSplitLine.setVisibility(View.VISIBLE);
            } else {
                mDrivedKilometre.setVisibility(View.GONE);
                mSplitLine.setVisibility(View.GONE);
            }

            // The break leaves only the innermost loop, so the scan goes on through later entries.
            // The result is the first matching feeling of the last entry that has one, or an empty
            // string if no entry has it. Repeating the scan in the outer loop gives the same
            // value.
            String pleasure = "";
            for (int i = 0; i < mDetailResultEntity.getDetailContents().size(); i++) {
                for (int j = 0; j < mDetailResultEntity.getDetailContents().size(); j++) {
                    for (int k = 0; k < mDetailResultEntity.getDetailContents().get(j).feelings.size(); k++) {
                        if (mDetailResultEntity.getDetailContents().get(j).feelings.get(k).getFeelingName().equals("最满意")) {
                            pleasure = mDetailResultEntity.getDetailContents().get(j).feelings.get(k).getFeelingContent();
                            break;
                        }
                    }
                }
            }
            mTvPleasureContent.setText(pleasure);

            // 二维码
            mShareQrcode.setImageUrl(shareBean.Qrcode);

            // This background is set here and set again after the logo loads, so the QR area has
            // it even when the logo load fails.
            mLayoutQrCode.setBackground(mContext.getResources().getDrawable(R.drawable.koubei_poster_share_bottom_bg));

            // logo
            AHPictureHelper.getInstance().loadBitmap(mDetailResultEntity.getShareInfoEntity().logo, new
                    BitmapLoadListener() {

                        @Override
                        public void onSuccess(String imageUri, Bitmap loadedImage) {
                            // On success the logo is shown and a blurred copy with radius 20
                            // becomes the poster background.
                            LogUtil.d("zq", "mShareLogo----onLoadCompleted");
                            mShareLogo.setImageBitmap(loadedImage);
                            Bitmap newSrcBlurBitmap = BitmapUtils.stackBlur(loadedImage, 20, false);
                            mLayoutShareGraphsContent.setBackground(new AHBitmapDrawable(newSrcBlurBitmap));

                            mLayoutCarInfo.setBackground(mContext.getResources().getDrawable(R.drawable
                                    .koubei_poster_share_bg));

                            mPosterDashLine.setBackground(mContext.getResources().getDrawable(R.drawable
                                    .koubei_poster_bottom_bg));

                            mLayoutQrCode.setBackground(mContext.getResources().getDrawable(R.drawable
                                    .koubei_poster_share_bottom_bg));
                            measureDimension();
                        }

                        @Override
                        public void onFailure(String imageUri, Throwable failure) {
                            // A failed logo load still goes on to capture, so the poster is
                            // produced without the logo and without the backgrounds set in
                            // onSuccess.
                            LogUtil.d("zq", "mShareLogo----onLoadFail");
                            measureDimension();
                        }
                    });
        }
    }

    /**
     * A view has to be attached to a window before it is measured and laid out. Adding it
     * INVISIBLE lets it get a real size without being seen, and addView would throw if the view
     * still had a parent from an earlier share.
     */
    private void measureDimension() {
        mRootView.setVisibility(View.INVISIBLE);
        ViewGroup contentView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById
                (android.R.id.content);
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        contentView.addView(mRootView);

        showLoadingDialog();

        LogUtil.d("hyp", "measureDimension:");
        // The post runs after the current message, and the pre-draw callback fires after layout,
        // so getHeight returns the laid-out height instead of 0.
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLayoutShareGraphsContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (mLayoutShareGraphsContent.getViewTreeObserver().isAlive()) {
                            // The listener removes itself so that a later redraw does not start a
                            // second capture.
                            mLayoutShareGraphsContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        // This is a pixel height from layout; 0
                        // makes the task fall back to twice the screen width.
                        int mRootViewHeight = mLayoutShareGraphsContent.getHeight();
                        LogUtil.d("hyp", "mRootViewHeight:" + mRootViewHeight);
                        createBitmapPicture(mRootViewHeight);
                        // Returning true lets the current frame draw as normal.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread because it touches the view hierarchy. The listener is skipped when
     * the task was cancelled, but the view is detached in both cases.
     */
    private void callBackHandler(final String path, final boolean isCancelled) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (mIOnHandlerListener != null && !isCancelled) mIOnHandlerListener.onHandler(path);
                try {
                    removeRootView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 移除rootView
     */
    private void removeRootView() {
        // Detaching here is what lets the next measureDimension add the view again.
        if (mRootView != null) {
            Activity activity = (Activity) mContext;
            if (activity == null) return;
            if (mRootView != null && mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
    }

    /**
     * The ScreenshotTask constructor draws the view at once on the calling thread, before execute
     * moves the saving into the background.
     */
    private void createBitmapPicture(int pxHeight) {
        mScreenshotTask = new ScreenshotTask(this, pxHeight);
        mScreenshotTask.execute();
    }


    /**
     * 显示loading
     */
    private void showLoadingDialog() {
        // The dialog is created lazily and reused. Backing out of it cancels the running capture,
        // and dismisssDialog clears the field so the next call builds a fresh dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new AHCustomProgressDialog(mContext);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在生成中");
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mScreenshotTask != null) {
                        mScreenshotTask.cancel(true);
                        mScreenshotTask = null;
                    }
                }
            });
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismisssDialog() {
        // The field is cleared only when the dialog was showing; a dialog that exists but is
        // hidden stays and is shown again later.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Entry point for a share. The flags are reset so that images loaded in an earlier attempt do
     * not count. With no stored QR code, one is fetched under the loading dialog first; a null
     * response dismisses the dialog and ends the flow with no message.
     */
    public void handleInterceptShareFriends(final AHBaseShare ahBaseShare, final ShareInfoBean shareInfoBean,
                                            final AHBaseShareDrawer.SharePlatform sharePlatform, final int koubeiid) {
        isLoadedLogo = false;
        isLoadedQrcode = false;

        if (TextUtils.isEmpty(mDetailResultEntity.getShareInfoEntity().Qrcode)) {
            showLoadingDialog();
            loadShareQrCode(koubeiid, new ResponseListener<String>() {
                @Override
                public void onFailure(AHError error, Object tag) {
                    failedGeneratePoster();
                }

                @Override
                public void onReceiveData(String s, EDataFrom eDataFrom, Object o2) {
                    dismisssDialog();
                    if (s != null) {
                        // The fetched code is stored on the shared entity, so a later share skips
                        // the request.
                        mDetailResultEntity.getShareInfoEntity().Qrcode = s;
                        handleShareLongPicture(ahBaseShare, mDetailResultEntity.getShareInfoEntity(), shareInfoBean,
                                sharePlatform);
                    }
                }
            });
        } else {
            handleShareLongPicture(ahBaseShare, mDetailResultEntity.getShareInfoEntity(), shareInfoBean, sharePlatform);
        }
    }

    /**
     * Starts both image loads at once. Each success sets its flag and calls the gate, and any
     * failure or cancel shows the failure toast; when both loads fail the toast appears twice.
     */
    private void handleShareLongPicture(final AHBaseShare ahBaseShare, final ShareInfoEntity
            summaryShareBean, final ShareInfoBean shareInfoBean, final AHBaseShareDrawer.SharePlatform sharePlatform) {
        if (TextUtils.isEmpty(summaryShareBean.Qrcode)) {
            failedGeneratePoster();
        } else {
            initShareLongPicture(summaryShareBean.logo, new IOnImageLoadingListener() {
                @Override
                public void onLoadingComplete(String iamge) {
                    isLoadedLogo = true;
                    shareToWechatPlatform(ahBaseShare, summaryShareBean, shareInfoBean, sharePlatform);
                }

                @Override
                public void onLoadingfail() {
                    failedGeneratePoster();
                }
            });
            initShareLongPicture(summaryShareBean.Qrcode, new IOnImageLoadingListener() {
                @Override
                public void onLoadingComplete(String image) {
                    isLoadedQrcode = true;
                    shareToWechatPlatform(ahBaseShare, summaryShareBean, shareInfoBean, sharePlatform);
                }

                @Override
                public void onLoadingfail() {
                    failedGeneratePoster();
                }
            });
        }
    }

    private void shareToWechatPlatform(AHBaseShare ahBaseShare, ShareInfoEntity summaryShareBean, ShareInfoBean
            shareInfoBean, AHBaseShareDrawer.SharePlatform sharePlatform) {
        // Only the call where both flags are set goes ahead, so the poster is built once per
        // attempt.
        if (isLoadedLogo && isLoadedQrcode) {
            handleShareToWechatPlatform(summaryShareBean, ahBaseShare, shareInfoBean, sharePlatform);
        }
    }

    /**
     * Once the poster is saved, a non-empty path becomes the thumbnail with type 2. Wechatfriends
     * and Wechat pick the matching share call, and any other platform shares nothing. An empty
     * path still shares, without the poster.
     */
    private void handleShareToWechatPlatform(ShareInfoEntity shareBean, final AHBaseShare ahBaseShare, final
    ShareInfoBean shareInfoBean, final AHBaseShareDrawer.SharePlatform sharePlatform) {
        updateDrawView(shareBean, new IOnHandlerListener() {
            @Override
            public void onHandler(String path) {
                if (!TextUtils.isEmpty(path)) {
                    shareInfoBean.setThumbImg(path);
                    shareInfoBean.setType(2);
                }
                if (sharePlatform == AHBaseShareDrawer.SharePlatform.Wechatfriends) {
                    ahBaseShare.shareToWechatFriends(shareInfoBean);
                } else if (sharePlatform == AHBaseShareDrawer.SharePlatform.Wechat) {
                    ahBaseShare.shareToWechat(shareInfoBean);
                }
            }
        });
    }

    private void shareToCommonFriends(AHBaseShare ahBaseShare, ShareInfoBean shareInfoBean) {
        // Type 3 is sent without a poster image and always goes to the friends share.
        shareInfoBean.setType(3);
        ahBaseShare.shareToWechatFriends(shareInfoBean);
    }

    private void failedGeneratePoster() {
        // Used by every failure path; it closes the loading dialog and shows an error toast.
        dismisssDialog();
        AHToastUtil.makeText(mContext, 2, "图片生成失败，请重新分享").show();
    }

    /**
     * 加载分享长图需要用到的图片
     *
     * @param image
     * @param loadingListener
     */
    private void initShareLongPicture(String image, IOnImageLoadingListener loadingListener) {
        // Cancel is reported as a failure, so a cancelled load also ends the share with the error
        // toast.
        AHPictureHelper.getInstance().loadBitmap(image, new BitmapLoadListener() {

            @Override
            public void onSuccess(String imageUri, Bitmap loadedImage) {
                loadingListener.onLoadingComplete(imageUri);
            }

            @Override
            public void onFailure(String imageUri, Throwable failure) {
                loadingListener.onLoadingfail();
            }

            @Override
            public void onCancel(String imageUri) {
                super.onCancel(imageUri);
                loadingListener.onLoadingfail();
            }
        });
    }

    private void loadShareQrCode(int koubeiid, ResponseListener listener) {
        // Any earlier request is cancelled before a new one starts.
        if (mShareQrCodeServant != null) {
            mShareQrCodeServant.cancel();
        }
        mShareQrCodeServant = new ShareQrCodeServant();
        // Both timeouts are set to 1 on every request.
        mShareQrCodeServant.setConnectionTimeOut(1);
        mShareQrCodeServant.setSocketTimeOut(1);
        mShareQrCodeServant.getRequestParams(koubeiid, listener);
    }

    public void initPreShareQrCode(int koubeiid) {
        // Prefetches the QR code so that a later handleInterceptShareFriends can skip the request.
        // A null response or failure leaves the stored code unchanged.
        loadShareQrCode(koubeiid, new ResponseListener<String>() {
            @Override
            public void onReceiveData(String s, EDataFrom eDataFrom, Object o2) {
                if (s != null) {
                    mDetailResultEntity.getShareInfoEntity().Qrcode = s;
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
            }
        });
    }

    public interface IOnHandlerListener {
        /**
         * Receives the saved file path, or an empty string when the task returned early.
         */
        public void onHandler(final String path);
    }

    public interface IOnImageLoadingListener {
        public void onLoadingComplete(String image);

        public void onLoadingfail();
    }

    public void onDestroy() {
        // Cancels the capture and the QR request and closes the dialog; an attached poster view is
        // not removed here.
        if (mScreenshotTask != null) {
            mScreenshotTask.cancel(true);
            mScreenshotTask = null;
        }
        if (mShareQrCodeServant != null) {
            mShareQrCodeServant.cancel();
            mShareQrCodeServant = null;
        }
        dismisssDialog();
    }

    /**
     * 将海报视图截图并保存为jpeg文件的异步任务
     */
    static class ScreenshotTask extends AsyncTask<Void, Void, String> {

        /**
         * A weak reference, so a task still running does not keep the handler and its views from
         * being collected.
         */
        private WeakReference<PosterShareHandler> weakHandler;
        /**
         * Drawn in the constructor and compressed later in doInBackground.
         */
        private Bitmap viewBitmap;

        ScreenshotTask(PosterShareHandler handler, int pxHeight) {
            // 使用弱引用持有PosterShareHandler实例
            this.weakHandler = new WeakReference<PosterShareHandler>(handler);
            // The view is drawn here on the UI thread; only compressing and saving run in the background.
            View view = handler.mLayoutShareGraphsContent;
            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            // The bitmap width is the screen width, not the view's measured width.
            viewBitmap = BitmapHandler.createViewToBitmap(view, screenWidth, pxHeight == 0 ? screenWidth * 2 : pxHeight);
            LogUtil.d("hyp", "ScreenshotTask");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns an empty string when cancelled or when the handler has been collected; the
            // handler is only checked and not otherwise used.
            if (isCancelled()) {
                return "";
            }
            LogUtil.d("hyp", "doInBackground");
            // 获取弱引用指向的实例,如果已经被回收,直接返回空字符串
            PosterShareHandler handler = weakHandler.get();
            if (handler == null) return "";

            // 生成图片并保存到指定路径
            return saveBitmap();
        }

        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            LogUtil.d("hyp", "onPostExecute  fileName:" + fileName);
            // The check comes first so that a cancelled task never calls the listener; after it,
            // the isCancelled value passed on is false.
            if (isCancelled()) {
                return;
            }

            PosterShareHandler handler = weakHandler.get();
            if (handler != null) {
                handler.dismisssDialog();
                handler.callBackHandler(fileName, isCancelled());

            }
        }

        @Override
        protected void onCancelled(String filePath) {
            // A cancelled task only closes the dialog and does not detach the poster view.
            super.onCancelled(filePath);
            LogUtil.d("hyp", "onCancelled:" + filePath);
            PosterShareHandler handler = weakHandler.get();
            if (handler != null) {
                handler.dismisssDialog();
            }
        }

        /**
         * 保存当前视图到指定路径
         */
        private String saveBitmap() {
            // Size logging runs only in debug builds, both before and after compression.
            if (AHClientConfig.getInstance().isDebug()) {
                int finalBitmapsize = BitmapHandler.getBitmapsize(viewBitmap);
                LogUtil.d("hyp", String.format("finalBitmapsize: %d k:", finalBitmapsize));
            }
            // The bitmap is compressed to JPEG at quality 80 before saving.
            Bitmap compressBitmap = BitmapUtils.compressByQuality(viewBitmap, Bitmap.CompressFormat.JPEG, 80, true);
            if (AHClientConfig.getInstance().isDebug()) {
                int compressBitmapsize = BitmapHandler.getBitmapsize(compressBitmap);
                LogUtil.d("hyp", String.format("compressBitmapsize: %d k:", compressBitmapsize));
            }
            // A millisecond timestamp keeps file names apart between shares, for example
            // Picture_<millis>.jpeg.
            String pictureName = "Picture_" + System.currentTimeMillis() + ".jpeg";
            String fileName = BitmapHandler.saveBitmap2SDCard(compressBitmap, pictureName);
            return fileName;
        }
    }
}
