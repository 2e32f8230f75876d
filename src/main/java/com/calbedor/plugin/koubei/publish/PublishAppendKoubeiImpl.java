/*
 * Submits an append to an existing koubei. After local checks it shows a non-cancelable progress
 * dialog, waits for any in-progress video uploads through a shared progress observable, compresses
 * and uploads each image, and only then sends the append request. Control passes through chained
 * callbacks: publish picks a path, then the video observer or the last successful image upload
 * calls executeAppend, and a zero return code leads to the completion prompt and the hosting
 * activity finishing. These callbacks share the dialog field and the image success counter.
 * setAppendParams is meant to run before publish, and the context must be an Activity because it
 * is cast to post to the UI thread and to finish.
 */
package com.calbedor.plugin.koubei.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiUploadImageEntity;
import com.calbedor.plugin.koubei.publish.IF.IPublish;
import com.calbedor.plugin.koubei.servant.KoubeiAppendServant;
import com.calbedor.plugin.koubei.servant.KoubeiUploadImageServant;
import com.calbedor.plugin.koubei.smallvideo.IF.IPublishProgressObserver;
import com.calbedor.plugin.koubei.smallvideo.PublishProgressObservable;
import com.calbedor.plugin.koubei.task.ThreadPool;
import com.calbedor.plugin.koubei.util.ImageUtils;
import com.calbedor.plugin.koubei.util.KoubeiAppendDataUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Append koubei publish implements.
 *
 */
public class PublishAppendKoubeiImpl implements IPublish<KoubeiPublishAppendEntity> {
    private Context mContext;
    private BaseFragment mFragment;
    /**
     * 系列ID
     */
    private int mSeriesId = 0;
    /**
     * 车型ID
     */
    private int mSpecId = 0;
    /**
     * 口碑ID
     */
    private String mKoubeiId = "0";
    /**
     * 追加ID
     */
    private String mAppendId = "0";
    /**
     * 是否来自修改追加
     */
    public boolean fromModifyAppend = false;
    /**
     * 真实的flid
     */
    private int mPowerTypeFeelingid = -1;
    /**
     * 发表口碑对话框
     */
    private KCustomProgressDialog mPublishProgressDialog;
    /**
     * Replaced by a new servant for each image upload, so it only refers to the most recent
     * request.
     */
    private KoubeiUploadImageServant koubeiUploadImageServant;
    private PublishProgressObservable mPublishProgressObservable;
    /**
     * Count of videos already published successfully when publish starts, as given to
     * setAppendParams; it only feeds the first progress message, before the observer reports newer
     * counts.
     */
    private int mVideoPublishSuccessCount;
    /**
     * 提交的总视频数
     */
    private int mTotalVideoCount = 0;
    /**
     * 真实需要上传的视频数
     */
    private int mNeedUploadVideoCount = 0;

    /**
     * Stores only the context and fragment; the ids keep their defaults (0, "0", -1) until
     * setAppendParams is called.
     */
    public PublishAppendKoubeiImpl(Context context, BaseFragment currentFragment) {
        this.mContext = context;
        this.mFragment = currentFragment;
    }

    /**
     * 设置追加参数:系列id、车型id、口碑id、追加id等
     */
    public PublishAppendKoubeiImpl setAppendParams(int seriesId, int specId, String koubeiId, String appendId,
            boolean fromModifyAppend, int feelingid, PublishProgressObservable publishProgressObservable,
            int publishSuccessCount) {
        // Returns this so the call can be chained after the constructor. Whenever the entity has
        // videos still uploading, publish registers on the observable, so a non-null observable is
        // needed in that case.
        this.mSeriesId = seriesId;
        this.mSpecId = specId;
        this.mKoubeiId = koubeiId;
        this.mAppendId = appendId;
        this.fromModifyAppend = fromModifyAppend;
        this.mPowerTypeFeelingid = feelingid;
        this.mPublishProgressObservable = publishProgressObservable;
        this.mVideoPublishSuccessCount = publishSuccessCount;
        return this;
    }

    /**
     * The progress dialog of the last publish, or null before it is shown.
     */
    public KCustomProgressDialog getPublishProgressDialog() {
        return mPublishProgressDialog;
    }

    @Override
    public void publish(KoubeiPublishAppendEntity publishEntity) {
        // The offline check runs before the dialog is shown, so there is nothing to dismiss here.
        if (!NetUtil.CheckNetState()) {
            AHCustomToast
                    .makeTextShow(mContext, Toast.LENGTH_SHORT, mContext.getResources().getString(R.string.network_error_info));
            return;
        }

        // Any video whose upload already failed blocks the whole append: no dialog is shown and no
        // request is started until the user retries it.
        if (KoubeiAppendDataUtil.getAllFeelingVideoUploadFailedCount(publishEntity) > 0) {
            AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, "视频上传失败,请点击视频重新上传");
            return;
        }


        // The user cannot dismiss the dialog; the code dismisses it on network loss, on an image
        // upload failure or when the append response arrives.
        mPublishProgressDialog = KCustomProgressDialog.show(mContext,"正在提交");
        mPublishProgressDialog.setWindowAttr(ScreenUtils.dpToPxInt(mContext, 160), ScreenUtils.dpToPxInt(mContext, 100));
        mPublishProgressDialog.setCanceledOnTouchOutside(false);
        mPublishProgressDialog.setCancelable(false);

        //所有图片列表
        ArrayList<KSceneImgDesEntity> allSceneImgs = KoubeiAppendDataUtil.buildAllImgList(publishEntity);
        //所有需要添加进度监听的视频
        ArrayList<KSceneVideoDesEntity> allSceneVideos = KoubeiAppendDataUtil.buildAllUploadingVideoList(publishEntity);

        // Total videos in the entity and the number that actually needed uploading, both used only
        // for the video progress text.
        mNeedUploadVideoCount = KoubeiAppendDataUtil.getAllFeelingNeedUploadVideoCount(publishEntity);
        mTotalVideoCount = KoubeiAppendDataUtil.getAllFeelingVideoCount(publishEntity);

        // Four cases, chosen by which lists are empty; with nothing to upload, the append is sent
        // at once.
        if (allSceneVideos.isEmpty() & allSceneImgs.isEmpty()) {
            executeAppend(publishEntity, mPublishProgressDialog);
        } else {
            // Images only: compression and upload start directly, and the last successful image
            // upload sends the append.
            if (allSceneVideos.isEmpty() & (!allSceneImgs.isEmpty())) {
                publishImgs(publishEntity, allSceneImgs);
            } else if ((!allSceneVideos.isEmpty()) & allSceneImgs.isEmpty()) {
                // Videos only: the network is checked a second time because the dialog is already
                // showing and must be dismissed when offline.
                if (!NetUtil.CheckNetState()) {
                    AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, mContext.getResources().getString(R.string.network_error_info));
                    if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
                        mPublishProgressDialog.dismiss();
                    }
                } else {
                    // Example with 5 videos in total, 3 needing upload and 3 successes: 3 - (5 -
                    // 3) = 1, shown as 1/3; once all 5 succeed the text reads 3/3.
                    int uploadingCount = mNeedUploadVideoCount - (mTotalVideoCount - mVideoPublishSuccessCount);
                    mPublishProgressDialog.setMessage("视频上传中" + uploadingCount + "/" + mNeedUploadVideoCount + "...");
                    // The observer receives the running success count. When that count reaches the
                    // total, the observer sends the append and unregisters itself, so later
                    // reports cannot send it again.
                    mPublishProgressObservable.register(new IPublishProgressObserver() {
                        @Override
                        public void update(int successCount, int totalCount) {
                            LogUtil.d("zq","视频发表成功observer; successCount=" + successCount +"; totalCount"+totalCount);
                            int uploadingCount = mNeedUploadVideoCount - (mTotalVideoCount - successCount);
                            mPublishProgressDialog.setMessage("视频上传中" + uploadingCount + "/" + mNeedUploadVideoCount + "...");
                            if (successCount >= totalCount) {
                                executeAppend(publishEntity, mPublishProgressDialog);
                                mPublishProgressObservable.unregister(this);
                            }
                        }
                    });
                }
            } else if ((!allSceneVideos.isEmpty()) & (!allSceneImgs.isEmpty())) {
                // Videos and images: the same video wait applies, but its completion starts the
                // image uploads instead, and the last image success then sends the append.
                if (!NetUtil.CheckNetState()) {
                    AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, mContext.getResources().getString(R.string.network_error_info));
                    if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
                        mPublishProgressDialog.dismiss();
                    }
                } else {
                    int uploadingCount = mNeedUploadVideoCount - (mTotalVideoCount - mVideoPublishSuccessCount);
                    mPublishProgressDialog.setMessage("视频上传中" + uploadingCount + "/" + mNeedUploadVideoCount + "...");
                    mPublishProgressObservable.register(new IPublishProgressObserver() {
                        @Override
                        public void update(int successCount, int totalCount) {
                            LogUtil.d("zq","视频发表成功observer; successCount=" + successCount +"; totalCount"+totalCount);
                            int uploadingCount = mNeedUploadVideoCount - (mTotalVideoCount - successCount);
                            mPublishProgressDialog.setMessage("视频上传中" + uploadingCount + "/" + mNeedUploadVideoCount + "...");
                            if (successCount >= totalCount) {
                                publishImgs(publishEntity, allSceneImgs);
                                mPublishProgressObservable.unregister(this);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * 发表所有图片
     */
    private void publishImgs(final KoubeiPublishAppendEntity publishEntity, final ArrayList<KSceneImgDesEntity> allSceneImgs) {
        // Reset on each call, because every upload callback shares this counter and compares it
        // with the list size to detect completion.
        imgUploadSuccessCount = 0;
        for (int i = 0; i < allSceneImgs.size(); i++) {
            final KSceneImgDesEntity imgDescEntity = allSceneImgs.get(i);
            final String path = imgDescEntity.getLocalImgPath();
            final int finalI = i;
            // Each image is compressed on a pool thread, its path in the list is replaced by the
            // compressed file, and its upload is posted back to the UI thread. Uploads therefore
            // start in whatever order compression finishes, each keyed by its own index.
            ThreadPool.threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    final String compressPath = compressImage(path);
                    allSceneImgs.get(finalI).setLocalImgPath(compressPath);
                    LogUtil.d("zq", "currentThread().getId()=" + Thread.currentThread().getId() + ";imgPath=" + path + ";compressImgPath=" + compressPath);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadAllImgs(publishEntity, allSceneImgs, finalI,mPublishProgressDialog);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the input path unchanged when it is empty or the file does not exist. Otherwise it
     * decodes the bitmap bounded by the screen size and returns the path where
     * ImageUtils.publishSaveCache stored it.
     */
    private String compressImage(String imgPath) {
        String compressImgPath = imgPath;
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            if (file != null && file.exists()) {
                Bitmap bp = ImageUtils.decodeBitmapFromPath(imgPath, ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext));
                compressImgPath = ImageUtils.publishSaveCache(bp);
            }
        }
        return compressImgPath;
    }

    private void uploadAllImgs(final KoubeiPublishAppendEntity publishEntity,final ArrayList<  KSceneImgDesEntity > allImgs, final int imgListIndex, final KCustomProgressDialog dialog) {
        // Going offline at upload time dismisses the shared dialog, but image uploads already
        // queued for other indexes still run.
        if (!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, mContext.getResources().getString(R.string.network_error_info));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            koubeiUploadImageServant = new KoubeiUploadImageServant();
            koubeiUploadImageServant.getRequestParams(allImgs.get(imgListIndex).getLocalImgPath(), new ResponseListener<KoubeiUploadImageEntity>() {
                @Override
                public void onStart(Object tag) {
                    super.onStart(tag);
                    LogUtil.d("zq", "-----uploadImg----start---");
                    // Video counts are passed as 0 and 0, so updateDialogMessage falls through to
                    // the image branch.
                    updateDialogMessage(mPublishProgressDialog, 0, 0, imgUploadSuccessCount, allImgs.size());
                }

                @Override
                public void onReceiveData(KoubeiUploadImageEntity data, EDataFrom dataFrom, Object tag) {
                    // The counter is incremented before the null check; the entity update and the
                    // completion test below run only for non-null data.
                    imgUploadSuccessCount++;
                    LogUtil.d("zq", "-----uploadImg----end--success---imgUploadSuccessCount=" + imgUploadSuccessCount);
                    if (data != null) {
                        updateImgDesEntity(data, allImgs.get(imgListIndex));
                        LogUtil.d("zq", "allImgs.size()=" + allImgs.size() + ";imgListCount[0]=" + imgUploadSuccessCount + ";finalI=" + imgListIndex);
                        // Sends the append once every image has succeeded, for example on the
                        // fifth success out of five images.
                        if (allImgs.size() == imgUploadSuccessCount) {/*上传完毕*/
                            executeAppend(publishEntity, dialog);
                        }
                        // Runs after executeAppend has been started; with all images done,
                        // updateDialogMessage leaves the text unchanged.
                        updateDialogMessage(mPublishProgressDialog, 0, 0, imgUploadSuccessCount, allImgs.size());
                    }
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    super.onFailure(error, tag);
                    LogUtil.d("zq", "-----uploadImg----end--fail---error.errorType=" + String.valueOf(error.errorType) + ";error.errorMsg=" + error.errorMsg + ";finalI=" + imgListIndex + ";localPath=" + allImgs.get(imgListIndex).getLocalImgPath());
                    // A single failed image dismisses the dialog and shows the common error tip.
                    // No retry is made, and this path never sends the append.
                    if (mContext != null) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    ServantUtils.commmonFailedTips(error);
                }
            });
        }
    }

    /**
     * Copies the server's image key, size and URL onto the image entity from the list built by
     * buildAllImgList.
     */
    private void updateImgDesEntity(KoubeiUploadImageEntity result, KSceneImgDesEntity imgDescEntity) {
        imgDescEntity.setKey(result.getImgKey());
        imgDescEntity.setHeight(result.getHeight());
        imgDescEntity.setWidth(result.getWidth());
        imgDescEntity.setNetImgUrl(result.getImageUrl());
    }

    /**
     * Number of images uploaded in the current publishImgs round; the upload callbacks read and
     * update it.
     */
    private int imgUploadSuccessCount = 0;

    private void  executeAppend(KoubeiPublishAppendEntity appendEntity, final KCustomProgressDialog dialog) {
        KoubeiAppendServant koubeiPublishServant = new KoubeiAppendServant();
        // Sends the append with the modify flag and the feeling id taken from setAppendParams.
        koubeiPublishServant.getRequestParams(appendEntity, fromModifyAppend, mPowerTypeFeelingid, new ResponseListener<KoubeiPublishResultEntity>() {

            @Override
            public void onReceiveData(KoubeiPublishResultEntity data, EDataFrom dataFrom, Object tag) {
                if (data != null) {
                    // A positive id in the response replaces mAppendId, and that new value is
                    // passed to the completion prompt.
                    if (data.getKoubeiid() > 0) {
                        mAppendId = data.getKoubeiid() + "";
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    onPostExecute(data);
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                // On failure the dialog is dismissed and the common error tip is shown; the
                // activity stays open.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtil.d("AUTOHOME", "error.errorMsg:" + error.errorMsg + " error.errorcode:" + error.errorcode);
                ServantUtils.commmonFailedTips(error);
            }
        });
    }

    private String compressPath = "";

    private void onPostExecute(KoubeiPublishResultEntity data) {

        // Only return code 0 counts as success. It opens the completion prompt with mode "4" for a
        // modified append or "3" for a new one, then sets RESULT_OK and finishes the hosting
        // activity. Any other code does nothing further here.
        if (data != null && data.getReturncode() == 0) {
            //跳转发表完毕提示界面
            KoubeiSubActivity.invokePublishCompletePrompt((Activity) mContext, mFragment, mKoubeiId, mAppendId,
                    fromModifyAppend ? "4" : "3", mSeriesId + "", mSpecId + "");
            ((Activity) mContext).setResult(Activity.RESULT_OK, new Intent());
            ((Activity) mContext).finish();
        }
    }

    private void updateDialogMessage(KCustomProgressDialog dialog, final int successVideoCount, final int totalVideoCount, final int successImgCount, final int totalImgCount) {
        LogUtil.d("zq", "successVideoCount=" + successVideoCount + ";mTotalVideoCount=" + totalVideoCount + ";successImgCount=" + successImgCount + ";totalImgCount=" + totalImgCount);
        if (dialog != null && dialog.isShowing()) {
            // Video progress takes precedence; image progress is shown only once videos are
            // complete and images are not. For example, 2 of 5 images gives 图片上传中2/5.... When both
            // are complete, the message is left as it was.
            if (successVideoCount < totalVideoCount) {
                dialog.setMessage("视频上传中" + successVideoCount + "/" + totalVideoCount + "...");
            } else if (successVideoCount == totalVideoCount) {
                if (successImgCount < totalImgCount) {
                    dialog.setMessage("图片上传中" + successImgCount + "/" + totalImgCount + "...");
                }
            }
        }
    }
}
