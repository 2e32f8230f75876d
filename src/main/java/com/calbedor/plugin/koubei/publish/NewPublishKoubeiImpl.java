/*
 * Submits a koubei post built from a KoubeiPublishEntity, uploading its pending media first.
 * publish checks the network and failed videos, shows a modal progress dialog, then picks a path
 * by whether uploading videos and local images exist. With videos it waits on the shared
 * PublishProgressObservable until every video reports success, then either publishes or uploads
 * images. Images are compressed on ThreadPool, uploaded from the UI thread and counted in
 * imgUploadSuccessCount; the final count triggers the publish request, whose result onPostExecute
 * routes to draft, event, prompt and activity result handling. setPublishParams must run before
 * publish, which reads the observable and the main activity.
 */
package com.calbedor.plugin.koubei.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiUploadImageEntity;
import com.calbedor.plugin.koubei.event.PublishCompleteEvent;
import com.calbedor.plugin.koubei.publish.IF.IPublish;
import com.calbedor.plugin.koubei.servant.KoubeiPublishServant;
import com.calbedor.plugin.koubei.servant.KoubeiUploadImageServant;
import com.calbedor.plugin.koubei.smallvideo.IF.IPublishProgressObserver;
import com.calbedor.plugin.koubei.smallvideo.PublishProgressObservable;
import com.calbedor.plugin.koubei.task.ThreadPool;
import com.calbedor.plugin.koubei.util.ImageUtils;
import com.calbedor.plugin.koubei.util.KoubeiPublishDataUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPublishKoubeiImpl implements IPublish<KoubeiPublishEntity> {

    /**
     * Main activity that owns draft saving and deletion and is finished after a publish result;
     * set only through setPublishParams.
     */
    private KoubeiNewPublishMainActivity mPublishMainActivity;
    /**
     * Activity used for toasts, resources, screen size and runOnUiThread, and as the context for
     * the completion prompt.
     */
    private Activity                     mActivity;

    /**
     * Passed on to KoubeiSubActivity.invokePublishCompletePrompt together with mActivity.
     */
    private BaseFragment mFragment;
    /**
     * 进度条
     */
    private KCustomProgressDialog mPublishProgressDialog;
    /**
     * Total video count and the count still needing upload, both recomputed by each publish call
     * and used to turn observer success counts into a 1-based progress index.
     */
    private int                   mTotalVideoCount     = 0;
    private int                   mNeedUploadVideoCount = 0;
    private PublishProgressObservable mPublishProgressObservable;
    private int                       mSeriesId          = 0;
    private int                       mSpecId            = 0;
    private Uri                       mUrlSchema;
    /**
     * Video success count known when the params were set; it seeds the first progress message
     * before any observer update arrives.
     */
    private int      mVideoPublishSuccessCount;
    private String   mAppendId          = "0";
    /**
     * 图片上传成功个数
     */
    private int imgUploadSuccessCount = 0;

    /**
     * Only stores the hosts; setPublishParams supplies the rest before publish is called.
     */
    public NewPublishKoubeiImpl(Activity activity, BaseFragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    /**
     * Returns this so construction and configuration can be chained.
     */
    public NewPublishKoubeiImpl setPublishParams(KoubeiNewPublishMainActivity publishMainActivity, int seriesId, int specId,
                                                 PublishProgressObservable publishProgressObservable, int publishVideoSuccessCount,
                                                 Uri urlSchema) {
        this.mPublishMainActivity = publishMainActivity;
        this.mSeriesId = seriesId;
        this.mSpecId = specId;
        this.mPublishProgressObservable = publishProgressObservable;
        this.mVideoPublishSuccessCount = publishVideoSuccessCount;
        this.mUrlSchema = urlSchema;
        return this;
    }

    /**
     * The progress dialog of the last publish, or null before it is shown.
     */
    public KCustomProgressDialog getPublishProgressDialog() {
        return mPublishProgressDialog;
    }

    @Override
    public void publish(final KoubeiPublishEntity publishEntity) {
        // Stops before any dialog is shown; the same network check is repeated in later steps
        // because they may run long after this one.
        if (!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(mActivity, 0, mActivity
                    .getResources().getString(R.string.network_error_info));
            return;
        }

        // Any failed video upload blocks the whole publish; the user has to retry the video first.
        if (KoubeiPublishDataUtil.getAllFeelingVideoUploadFailedCount(publishEntity) > 0) {
            AHCustomToast.makeTextShow(mActivity, 0, "视频上传失败,请点击视频重新上传");
            return;
        }

        // Dialog cannot be cancelled by touch or back, so it stays up until a failure path or the
        // publish response dismisses it.
        mPublishProgressDialog = KCustomProgressDialog.show(mActivity, "正在提交");
        mPublishProgressDialog.setWindowAttr(ScreenUtils.dpToPxInt(mActivity, 160),
                ScreenUtils.dpToPxInt(mActivity, 100));
        mPublishProgressDialog.setCanceledOnTouchOutside(false);
        mPublishProgressDialog.setCancelable(false);
        final ArrayList<KSceneImgDesEntity> allSceneImgs = KoubeiPublishDataUtil
                .buildAllImgList(publishEntity);
        final ArrayList<KSceneVideoDesEntity> allSceneVideos = KoubeiPublishDataUtil
                .buildAllUploadingVideoList(publishEntity);
        // Computed before branching so both observer callbacks see the counts of this publish
        // attempt.
        mNeedUploadVideoCount = KoubeiPublishDataUtil.getAllFeelingNeedUploadVideoCount(publishEntity);
        mTotalVideoCount = KoubeiPublishDataUtil.getAllFeelingVideoCount(publishEntity);
        // Four cases: nothing to upload publishes at once; videos only waits for videos then
        // publishes; videos and images waits for videos then uploads images; images only uploads
        // images straight away.
        if (allSceneVideos.isEmpty() & allSceneImgs.isEmpty()) {
            executePublishKouebei(publishEntity, mPublishProgressDialog);
        } else if (!allSceneVideos.isEmpty() & allSceneImgs.isEmpty()) {
            if (!NetUtil.CheckNetState()) {
                AHCustomToast.makeTextShow(mActivity, 0, mActivity
                        .getResources().getString(R.string.network_error_info));
                if (null != mPublishProgressDialog && mPublishProgressDialog.isShowing()) {
                    mPublishProgressDialog.dismiss();
                }
                return;
            }
            // Subtracting the videos already uploaded earlier gives the position among those
            // needing upload, e.g. need 3, total 5, success 3 gives 3 - (5 - 3) = 1, shown as 1/3.
            int          videoIndex   = mNeedUploadVideoCount - (mTotalVideoCount - mVideoPublishSuccessCount);
            mPublishProgressDialog.setMessage("视频上传中" + videoIndex + "/" + mNeedUploadVideoCount + "...");
            // Observer fires on each video success; it publishes once all videos succeed and then
            // unregisters itself so a later notification does not publish again.
            mPublishProgressObservable.register(new IPublishProgressObserver() {
                @Override
                public void update(int successCount, int totalCount) {
                    LogUtil.d("zq", "视频发表成功observer; successCount=" + successCount + "; totalCount" + totalCount);
                    int tempVideoIndex = mNeedUploadVideoCount - (mTotalVideoCount - successCount);
                    mPublishProgressDialog.setMessage("视频上传中" + tempVideoIndex + "/" + mNeedUploadVideoCount + "...");
                    // Compared with >= so an overshooting success count still completes the wait.
                    if (successCount >= totalCount) {
                        executePublishKouebei(publishEntity, mPublishProgressDialog);
                        // 删除订阅的该方法
                        mPublishProgressObservable.unregister(this);
                    }
                }
            });
        } else if (!allSceneVideos.isEmpty() & !allSceneImgs.isEmpty()) {
            if (!NetUtil.CheckNetState()) {
                AHCustomToast.makeTextShow(mActivity, 0, mActivity
                        .getResources().getString(R.string.network_error_info));
                if (null != mPublishProgressDialog && mPublishProgressDialog.isShowing()) {
                    mPublishProgressDialog.dismiss();
                }
                return;
            }
            int videoIndex = mNeedUploadVideoCount - (mTotalVideoCount - mVideoPublishSuccessCount);
            mPublishProgressDialog.setMessage("视频上传中" + videoIndex + "/" + mNeedUploadVideoCount + "...");
            mPublishProgressObservable.register(new IPublishProgressObserver() {
                @Override
                public void update(int successCount, int totalCount) {
                    LogUtil.d("zq", "视频发表成功observer; successCount=" + successCount +
                            "; totalCount" + totalCount);
                    int tempVideoIndex = mNeedUploadVideoCount - (mTotalVideoCount - successCount);
                    mPublishProgressDialog.setMessage("视频上传中" + tempVideoIndex + "/" + mNeedUploadVideoCount + "...");
                    // Image upload starts only after every video has succeeded, so the dialog
                    // shows video progress first and image progress after.
                    if (successCount >= totalCount) {
                        publishImgs(publishEntity, allSceneImgs);
                        // 删除订阅的该方法
                        mPublishProgressObservable.unregister(this);
                    }
                }
            });
        } else if (!allSceneImgs.isEmpty()) {
            publishImgs(publishEntity, allSceneImgs);
        }
    }

    /**
     * Sends the publish request; the dialog is dismissed after onPostExecute handles a non-null
     * result, or on failure after which the common failure tip is shown.
     */
    private void executePublishKouebei(KoubeiPublishEntity publishEntity, final KCustomProgressDialog dialog) {
        if (!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(mActivity, 0, mActivity
                    .getResources().getString(R.string.network_error_info));
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        KoubeiPublishServant addKoubeiServant = new KoubeiPublishServant();
        addKoubeiServant.getRequestParams(publishEntity, new ResponseListener<KoubeiPublishResultEntity>() {
            @Override
            public void onReceiveData(KoubeiPublishResultEntity result, EDataFrom eDataFrom, Object tag) {
                // A null result leaves the dialog showing and calls nothing.
                if (null != result) {
                    onPostExecute(result);
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                if (null != mActivity && null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtil.d("AUTOHOME", "error.errorMsg:" + error.errorMsg + " error.errorcode:" + error.errorcode);
                ServantUtils.commmonFailedTips(error);
            }
        });
    }


    /**
     * 发表的后的回调
     */
    private void onPostExecute(KoubeiPublishResultEntity result) {
        // Return code 0 takes the success path: records analytics, deletes the draft, posts
        // PublishCompleteEvent(true), shows the completion prompt and sets the activity result.
        if (null != result && result.getReturncode() == 0) {
            KoubeiPublishEntity publishEntity = mPublishMainActivity.getKoubeiPublishEntity();
            PvAnalyticsUtil.createPvParamsForUserBehavior(6, "0", String.valueOf(publishEntity.getSeriesid()),
                    String.valueOf(publishEntity.getSpecid()), String.valueOf(result.getKoubeiid()));
            mPublishMainActivity.deleteKoubeiFromDraft();
            AHEventBus.getDefault().post(new PublishCompleteEvent(true));
            // The last-but-two argument is "2" when the main activity came from the modify page,
            // else "1".
            KoubeiSubActivity.invokePublishCompletePrompt(mActivity, mFragment, "" + result.getKoubeiid(), "0",
                    mPublishMainActivity.fromModifyPage ? "2" : "1", String.valueOf(publishEntity.getSeriesid()), String.valueOf(publishEntity
                            .getSpecid()));
            setActivityResult();
        } else if (null != result && result.getReturncode() == 122) {
            UserHelper.showRelogin();
        } else if (null != result && result.getReturncode() == 124) {
            UserHelper.invokeBindPhone();
        } else {
            // Any other code, or a null result, saves the draft, shows a toast and closes the main
            // activity with RESULT_OK.
            mPublishMainActivity.saveToDraft();
            AHCustomToast.makeTextShow(mActivity, 2, "发口碑失败，保存至草稿箱");
            mPublishMainActivity.setResult(Activity.RESULT_OK, new Intent());
            mPublishMainActivity.finish();
        }
    }


    /**
     * 上传所有图片
     */
    private void publishImgs(final KoubeiPublishEntity publishEntity, final ArrayList<KSceneImgDesEntity> allSceneImgs) {
        // Reset per run so a retry counts from zero; uploadAllImgs compares this shared counter
        // with the list size to decide when to publish.
        imgUploadSuccessCount = 0;
        for (int i = 0; i < allSceneImgs.size(); i++) {
            KSceneImgDesEntity imgDescEntity = allSceneImgs.get(i);
            final String imgPath = imgDescEntity.getLocalImgPath();
            final int finalI = i;
            // Compression runs off the UI thread in parallel, so images may finish and start
            // uploading in any order; finalI ties each task to its list slot.
            ThreadPool.threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    final String compressPath = compressImage(imgPath);
                    // Writes the compressed path back into the list, and uploadAllImgs reads the
                    // path from the list, so the compressed file is what gets uploaded.
                    allSceneImgs.get(finalI).setLocalImgPath(compressPath);
                    LogUtil.d("zq", "currentThread().getId()=" + Thread.currentThread().getId() +
                            ";imgPath=" + imgPath + ";compressImgPath=" + compressPath);
                    // 添加发图任务
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadAllImgs(publishEntity, allSceneImgs, finalI, mPublishProgressDialog);
                        }
                    });
                }
            });
        }
    }

    /**
     * 上传图片列表中指定位置的图片
     */
    private void uploadAllImgs(final KoubeiPublishEntity publishEntity, final ArrayList<KSceneImgDesEntity> allImgs,
                               final int imgListIndex, final KCustomProgressDialog dialog) {
        if (!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(mActivity, 0, mActivity
                    .getResources().getString(R.string.network_error_info));
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        // Path comes from the list, so after compressImage it is the cached compressed file, or
        // the original path when compression was skipped.
        final File file = new File(allImgs.get(imgListIndex).getLocalImgPath());
        LogUtil.d("zq", "file--Path=" + allImgs.get(imgListIndex).getLocalImgPath() +
                ";file.exists()===" + file.exists());
        // A missing file dismisses the dialog and stops this image; the counter then never reaches
        // the list size, so this attempt never publishes.
        if (!file.exists()) {
            if (null != mActivity && null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            AHCustomToast.makeTextShow(PluginContext.getInstance().getContext(), 0, mActivity.getResources()
                    .getString(R.string.publish_koubei_picture_not_exist));
        } else {
            KoubeiUploadImageServant uploadImageServant = new KoubeiUploadImageServant();
            uploadImageServant.getRequestParams(allImgs.get(imgListIndex).getLocalImgPath(), new ResponseListener<KoubeiUploadImageEntity>() {
                @Override
                public void onStart(Object tag) {
                    super.onStart(tag);
                    LogUtil.d("zq", "-----uploadImg----start---");
                    // Video counts are passed as 0 and 0 so updateDialogMessage skips the video
                    // branch and shows image progress.
                    updateDialogMessage(mPublishProgressDialog, 0, 0, imgUploadSuccessCount, allImgs.size());
                }

                @Override
                public void onReceiveData(KoubeiUploadImageEntity result, EDataFrom eDataFrom, Object tag) {
                    // Incremented before the null check, so a null result still counts but neither
                    // updates its entity nor can trigger publish.
                    imgUploadSuccessCount++;
                    LogUtil.d("zq", "-----uploadImg----end--success---imgUploadSuccessCount=" + imgUploadSuccessCount);
                    if (null != result) {
                        updateImgDesEntity(result, allImgs.get(imgListIndex));
                        LogUtil.d("zq", "allImgs.size()=" + allImgs.size() +
                                ";imgListCount[0]=" + imgUploadSuccessCount +
                                ";finalI=" + imgListIndex);
                        // Only the response that makes the count equal the list size publishes,
                        // e.g. with 3 images the third success sends the request once.
                        if (allImgs.size() == imgUploadSuccessCount) {
                            executePublishKouebei(publishEntity, dialog);
                        }
                        // After the last image, count equals total, so no message is set and the
                        // dialog keeps its previous text until dismissed.
                        updateDialogMessage(mPublishProgressDialog, 0, 0, imgUploadSuccessCount, allImgs.size());
                    }
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    super.onFailure(error, tag);
                    LogUtil.d("zq", "-----uploadImg----end--fail---error.errorType=" +
                            String.valueOf(error.errorType) +
                            ";error.errorMsg=" + error.errorMsg +
                            ";finalI=" + imgListIndex +
                            ";localPath=" + allImgs.get(imgListIndex).getLocalImgPath());
                    // A single failed image dismisses the dialog; other uploads of the batch still
                    // in flight keep counting, but the failed one never does, so publish is not
                    // sent.
                    if (null != mActivity && null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ServantUtils.commmonFailedTips(error);
                }
            });
        }
    }

    /**
     * 压缩po中的被选择的图片
     */

    private String compressImage(String imgPath) {
        // Falls back to the original path when it is empty or the file does not exist, leaving
        // uploadAllImgs to report a missing file.
        String compressImgPath = imgPath;
        if (!TextUtils.isEmpty(imgPath)) {
            File imgInfo = new File(imgPath);
            if (imgInfo != null && imgInfo.exists()) {
                // Decodes the image bounded by the screen size and saves it through
                // ImageUtils.publishSaveCache, whose returned path replaces the original.
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(imgPath, ScreenUtils.getScreenWidth(mActivity),
                        ScreenUtils.getScreenHeight(mActivity));
                compressImgPath = ImageUtils.publishSaveCache(bitmap);
            }
        }
        return compressImgPath;
    }


    /**
     * 更新对话框的消息
     */
    private void updateDialogMessage(KCustomProgressDialog dialog, int successVideoCount, int totalVideoCount, int successImgCount, int totalImgCount) {
        LogUtil.d("zq", "successVideoCount=" + successVideoCount +
                ";mTotalVideoCount=" + totalVideoCount +
                ";successImgCount=" + successImgCount +
                ";totalImgCount=" + totalImgCount);
        // Nothing changes once the dialog is dismissed; when both the video and image counts are
        // complete, neither branch sets a message.
        if (null != dialog && dialog.isShowing()) {
            if (successVideoCount < totalVideoCount) {
                dialog.setMessage("视频上传中" + successVideoCount + "/" + totalVideoCount + "...");
            } else if (successVideoCount == totalVideoCount && successImgCount < totalImgCount) {
                dialog.setMessage("图片上传中" + successImgCount + "/" + totalImgCount + "...");
            }
        }
    }

    /**
     * 图片上传完成后，更新图片信息
     */
    private void updateImgDesEntity(KoubeiUploadImageEntity result, KSceneImgDesEntity imgDescEntity) {
        // Copies the server key, size and URL onto the same entity object held in the publish
        // data, so the later publish request carries them.
        imgDescEntity.setKey(result.getImgKey());
        imgDescEntity.setHeight(result.getHeight());
        imgDescEntity.setWidth(result.getWidth());
        imgDescEntity.setNetImgUrl(result.getImageUrl());
    }

    private void setActivityResult() {

        // The "from" query parameter picks how the result is returned; a missing or empty value
        // stays 0, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
        int from = 0;
        if (null != mUrlSchema) {
            String fromStr = mUrlSchema.getQueryParameter("from");
            if (!TextUtils.isEmpty(fromStr)) {
                from = Integer.parseInt(fromStr);
            }
            // For from 10 the whole query string becomes a JSON object, e.g. "?from=10&a=1&b"
            // gives {"from":"10","a":"1","b":"","exitaction":1}.
            if (from == 10) {
                String data = mUrlSchema.toString();
                data = data.substring(data.indexOf("?") + 1);
                final String[] array = data.split("&");
                JSONObject jsonObject = new JSONObject();
                try {
                    for (int i = 0; i < array.length; i++) {
                        String[] splitArray = array[i].split("=");
                        // A pair with more than one "=", such as "k=a=b", splits into three parts
                        // and is stored as k with an empty value.
                        if (splitArray.length == 2) {
                            jsonObject.put(splitArray[0], splitArray[1] != null ? splitArray[1] : "");
                        } else {
                            jsonObject.put(splitArray[0], "");
                        }
                        // Put once per pair inside the loop; the repeated puts overwrite the same
                        // key with 1.
                        jsonObject.put("exitaction", 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // Result goes back under "native_async_dat" as the JSON text, set on mActivity
                // while mPublishMainActivity is the one finished.
                intent.putExtra("native_async_dat", jsonObject.toString());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mPublishMainActivity.finish();
            } else if (from == 1) {
                Intent intent = new Intent();
                // from 1 returns isSuccess true; every other value, or a null schema, returns an
                // empty intent with RESULT_OK.
                intent.putExtra("isSuccess", true);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mPublishMainActivity.finish();
            } else {
                mPublishMainActivity.setResult(Activity.RESULT_OK, new Intent());
                mPublishMainActivity.finish();
            }
        } else {
            mPublishMainActivity.setResult(Activity.RESULT_OK, new Intent());
            mPublishMainActivity.finish();
        }
    }
}
