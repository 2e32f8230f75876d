/*
 * Thin presenter over a SmallVideoPublishUtil. uploadVideo starts an upload-and-publish from a
 * video entity, registerUploadProgress forwards the util's callbacks to a caller's listener, and
 * cancelPublish and retry pass straight through. deleteVideoInfo sends a delete request for the
 * entity's video id on its own servant. Register the listener before uploadVideo, or the starting
 * 0 progress is reported to nobody.
 */
package com.calbedor.plugin.koubei.smallvideo.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.Result;
import com.calbedor.plugin.koubei.servant.KDeleteVideoServant;

public class SmallVideoPresenter {

    private SmallVideoPublishUtil publishUtil;

    public SmallVideoPresenter (SmallVideoPublishUtil smallVideoPublishUtil){
        publishUtil = smallVideoPublishUtil;
    }

    public void uploadVideo(KSceneVideoDesEntity videoDesEntity){
        // Uploads only when the entity lacks a remote video URL or cover URL; when both are
        // present, nothing is started.
        if (TextUtils.isEmpty(videoDesEntity.getVideourl()) || TextUtils.isEmpty(videoDesEntity.getCoverurl())){
            publishUtil.uploadAndPublishSmallVideo(videoDesEntity.getVideoCoverImgPath(), videoDesEntity.getLocalVideoPath(),
                    videoDesEntity.getTitle(),
                    videoDesEntity.getLocationJson(), videoDesEntity.getBrandid(), videoDesEntity.getSeriesid(), videoDesEntity.getSpecid(),
                    videoDesEntity.getSeriesname(), videoDesEntity.getSpecname(), videoDesEntity.getVideotype(),videoDesEntity.getTopicid(),videoDesEntity.getBusinessid());
        }

    }
    public void registerUploadProgress(final SmallVideoPublishUtil.OnProgressListener uploadProgressListener){
        // A null util or a null listener makes this a silent no-op.
        if (publishUtil != null && uploadProgressListener != null) {
            publishUtil.registerProgressListener(new SmallVideoPublishUtil.OnProgressListener() {
                @Override
                public void onProgress(float percent) {
                    uploadProgressListener.onProgress(percent);
                    Log.i("zq", "onProgress: percent=>" + percent);
                }

                @Override
                public void onSuccess(String videoUrl, String videoLogoUrl, String mediaid, int publishid, int duration, int width, int height, long filesize) {
                    Log.i("zq", "onSuccess: videoUrl=" + videoUrl + "; mediaid=" + mediaid);
                    uploadProgressListener.onSuccess(videoUrl, videoLogoUrl, mediaid, publishid, duration, width, height, filesize);
                    // After success the wrapper detaches itself from the util, so a later upload
                    // or retry needs a new registration. Failure leaves it attached, so a retry
                    // after a failure still reports.
                    publishUtil.unregisterProgressListener();
                }

                @Override
                public void onFaile(String path) {
                    Log.i("zq", "onFaile: ");
                    uploadProgressListener.onFaile(path);
                }
            });
        }
    }

    public void cancelPublish(){
        if (publishUtil != null){
            publishUtil.cancelPublish();
        }
    }

    /**
     * Retry reruns the upload with the fields stored by the last uploadVideo, so it is meaningful
     * only after one has been started.
     */
    public void retry(){
        if (publishUtil != null){
            publishUtil.retry();
        }
    }

    public void deleteVideoInfo(KSceneVideoDesEntity videoEntity){
        KDeleteVideoServant servant = new KDeleteVideoServant();
        // Only the success path is handled, by logging. The callback does not act on a failed
        // delete.
        servant.getRequestParams(videoEntity.getVideoid(), new ResponseListener<Result<String>>() {
            @Override
            public void onReceiveData(Result<String> stringResult, EDataFrom eDataFrom, Object tag) {
                LogUtil.d("zq","video--delete--success");
            }
        });
    }

}
