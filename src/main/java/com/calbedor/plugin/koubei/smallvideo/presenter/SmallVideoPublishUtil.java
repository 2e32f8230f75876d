/*
 * Uploads a local video and its cover, then publishes the uploaded video's details, reporting to a
 * single progress listener. uploadAndPublishSmallVideo stores the publish fields and a fresh
 * PublishSmallVideoServant, then uploadSmallVideo reads size, duration and dimensions from the
 * file and runs a VideoPublisher on a new thread. When the upload succeeds, its returned URLs and
 * media id are published through the servant together with the stored fields, and the response
 * listener then reports progress 1 and onSuccess. Upload progress is scaled to 0–0.95, which
 * leaves the last step to the publish request.
 */
package com.calbedor.plugin.koubei.smallvideo.presenter;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.littleVideo.utils.upload.ContentDB;
import com.calbedor.mainlib.littleVideo.utils.upload.VideoPublisher;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.dns.util.LogUtil;
import com.calbedor.net.dns.util.NetUtil;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.KouBeiApplication;
import com.calbedor.plugin.koubei.bean.Result;
import com.calbedor.plugin.koubei.smallvideo.servant.PublishSmallVideoServant;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.io.File;

public class SmallVideoPublishUtil {

    private int mBusinessid;
    private String mVideoPath;
    private String mImagePath;
    private String mLocationJson;
    private int mBrandid;
    private int mSeriesid;
    private int mSpecid;
    private String mSeriesname;
    private String mSpecname;
    private int mVideoType;
    private int mTopicid;
    /**
     * Held per instance, so each upload and publish sends the title set on its own instance.
     */
    private String mTitle;

    /**
     * These are kept as strings and are only overwritten when reading the metadata succeeds.
     * Otherwise they keep "0" or the values from a previous run.
     */
    private String mVideoDuration = "0";
    private String mVideoWidth = "0";
    private String mVideoHeight = "0";
    private long mVideoFilesize = 0;// 文件大小 单位：byte
    /**
     * Set only when the upload succeeds, together with mMediaId and mLogoUrl. The publish response
     * listener reads them back for onSuccess.
     */
    private String mVideoUrl;
    private String mMediaId;
    private String mLogoUrl;
    private VideoPublisher videoPublisher;


    /**
     * Held per instance and replaced on every uploadAndPublishSmallVideo, so each publish step
     * sends its own instance's values.
     */
    private PublishSmallVideoServant mPublishSmallVideoServant ;
    /**
     * Only one listener is held: registering replaces the previous one, and unregistering sets it
     * to null.
     */
    private OnProgressListener mOnProgressListener;


    private ResponseListener<Result<String>> mPushlibSmallVideoResponseListener = new ResponseListener<Result<String>>() {
        @Override
        public void onReceiveData(Result<String> result, EDataFrom eDataFrom, Object tag) {
            if (mOnProgressListener != null) {
                // Reporting 1 first completes progress from the 0.95 that the upload stage ends
                // at.
                mOnProgressListener.onProgress(1);
                // The publish id comes from result.result, and duration, width and height come
                // from the stored strings. Each is converted by StringUtil.getInt with 0 as the
                // second argument.
                mOnProgressListener.onSuccess(mVideoUrl, mLogoUrl, mMediaId, StringUtil.getInt(result.result, 0)
                        , StringUtil.getInt(mVideoDuration, 0), StringUtil.getInt(mVideoWidth, 0)
                        , StringUtil.getInt(mVideoHeight, 0), mVideoFilesize);
            }
        }

        @Override
        public void onFailure(AHError error, Object tag) {
            // The video path is reported so the listener can tell which file failed.
            super.onFailure(error, tag);
            if (mOnProgressListener != null) {
                mOnProgressListener.onFaile(SmallVideoPublishUtil.this.getmVideoPath());
            }
        }
    };

    public void registerProgressListener(
            OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public void unregisterProgressListener() {
        mOnProgressListener = null;
    }

    public interface OnProgressListener {
        void onProgress(float percent);// 进度 0-1

        void onSuccess(String videoUrl, String videoLogoUrl,
                       String mediaid, int publishid, int duration, int width,
                       int height, long filesize);

        void onFaile(String path);
    }

    /**
     * A new servant is created on each call, while retry reuses the one from the last call.
     */
    public void uploadAndPublishSmallVideo(String imagePath, String videoPath, String title, String locationjson, int brandid,
                                           int seriesid, int specid,
                                           String seriesname, String specname, int videoType, int topicid, int businessid) {
        mImagePath = imagePath;
        this.mTitle = title;
        mVideoPath = videoPath;
        mLocationJson = locationjson;
        mBrandid = brandid;
        mSeriesid = seriesid;
        mSpecid = specid;
        mSeriesname = seriesname;
        mSpecname = specname;
        mVideoType = videoType;
        mTopicid = topicid;
        mBusinessid = businessid;
        mPublishSmallVideoServant = new PublishSmallVideoServant();

        uploadSmallVideo();
    }

    public void retry(){
        uploadSmallVideo();
    }

    /**
     * Cancels only the most recent VideoPublisher; before any upload has started, this does
     * nothing.
     */
    public void cancelPublish() {
        if (videoPublisher != null) {
            videoPublisher.cancelPublish();
        }
    }

    private void uploadSmallVideo() {

        // The listener is read at call time, so one registered later misses this starting 0.
        if (mOnProgressListener != null) {
            mOnProgressListener.onProgress(0);
        }

        File file = new File(mVideoPath);
        ContentDB.CEntity entity = new ContentDB.CEntity();
        entity.title = mTitle;
        entity.filepath = mVideoPath;
        entity.imgfilepath = mImagePath;

        User user = UserHelper.getUser();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(entity.filepath);
            // The file length is in bytes.
            mVideoFilesize = file.length();
            // The duration metadata is in milliseconds and is cut to whole seconds by integer
            // division, for example 65432 ms becomes 65. If it is missing or not numeric, the
            // exception skips the width and height reads below.
            long durations = Integer.valueOf(mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            mVideoDuration = String.valueOf(durations);
            mVideoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            mVideoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("zq", "get video infomation failed");
        } finally {
            try {
                // Releasing in finally frees the retriever whether or not reading succeeded.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d("zq", "释放MediaMetadataRetriever资源失败");
            }
        }

        // A logged-out user gives an empty token, and an empty user id in the VideoPublisher
        // constructor.
        String token = "";

        if (user != null) {
            token = UserHelper.getUser().getUserToken();
        }

        // Each run replaces the publisher, so cancelPublish always targets the latest upload.
        videoPublisher = new VideoPublisher(entity, user != null ? String.valueOf(user.getUserId()) : "", token);
        videoPublisher.setOnFileUploadFinishListener(new VideoPublisher.OnFileUploadFinishListener() {
            @Override
            public void onUploadSuccess(String videoId, String videoUrl,
                                        String logoUrl) {
                // These values exist only after the upload, which is why publishing must wait for
                // this callback.
                mVideoUrl = videoUrl;
                mMediaId = videoId;
                mLogoUrl = logoUrl;// 上传成功后才能获取到logoUrl
                // The network type is sampled at publish time, not when the upload started.
                String netmode = NetUtil.getNetworkType(KouBeiApplication.getContext());
                // The business id is sent as the source argument, converted to a string.
                publishSmallVideo(String.valueOf(mBusinessid), netmode, mTitle, mVideoUrl, mMediaId, mLogoUrl, mVideoFilesize, mVideoDuration, mVideoWidth, mVideoHeight,
                        mLocationJson, mBrandid, mSeriesid, mSpecid, mSeriesname, mSpecname, mVideoType, mTopicid, mPushlibSmallVideoResponseListener);

            }

            @Override
            public void onUploading(float percent) {
                if (mOnProgressListener != null) {
                    // Upload progress is scaled into 0–0.95: half uploaded (0.5) is reported as
                    // 0.475, and complete as 0.95.
                    mOnProgressListener.onProgress(percent * 0.95f);
                }
            }

            @Override
            public void onUploadFail(int errorCode) {
                Log.d("PublishSmallVideo", "上传失败");
                if (mOnProgressListener != null) {
                    mOnProgressListener.onFaile(SmallVideoPublishUtil.this.getmVideoPath());
                }
            }

            @Override
            public void onUploadCancle() {
                // A cancelled upload is reported through onFaile, the same as an upload error.
                Log.d("PublishSmallVideo", "上传失败");
                if (mOnProgressListener != null) {
                    mOnProgressListener.onFaile(SmallVideoPublishUtil.this.getmVideoPath());
                }
            }
        });
        // The upload runs on its own thread, so uploadSmallVideo returns before the upload
        // finishes.
        Thread uploadSmallVideoThread = new Thread(videoPublisher);
        uploadSmallVideoThread.start();
    }

    private void publishSmallVideo(String source, String netmode, String title, String videourl, String mediaid, String logoUrl,
                                   long finalFilesize, String finalDuration, String finalWidth, String finalHeight
            , String locationjson, int brandid,
                                   int seriesid, int specid, String seriesname, String specname, int videotype, int topicid, ResponseListener<Result<String>> responseListener) {
        // This uses the servant created by the last uploadAndPublishSmallVideo.
        mPublishSmallVideoServant.publishSmallVideo(source, netmode, title, videourl, mediaid, logoUrl, finalFilesize, finalDuration, finalWidth
                , finalHeight, locationjson, brandid, seriesid, specid, seriesname, specname, videotype, topicid, responseListener);
    }

    /**
     * This path is what the failure callbacks pass to onFaile.
     */
    public String getmVideoPath() {
        return mVideoPath;
    }

    public void setmVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public String getmImagePath() {
        return mImagePath;
    }

    public void setmImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
