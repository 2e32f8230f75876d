/*
 * Walks the feelings of an append-publish entity and, for each recognised feeling type, pairs that
 * type's shared media list on the entity with the feeling's per-scene media lists to count or
 * collect videos and images. The five vehicle-power feeling ids all map to the oil lists, while
 * maintenance, fault and complain each have their own lists. Any other id contributes nothing.
 * Counting methods hand each feeling to a two-argument helper, and the list builders use filters
 * that keep items with no server reference but a local file. Nothing is cached, so each call
 * reflects the entities' current state.
 */
package com.calbedor.plugin.koubei.util;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;

import java.util.ArrayList;

public class KoubeiAppendDataUtil {

    /**
     * Status value that getAllVideoUploadFailedCount counts as a failed upload; any other status
     * is not counted.
     */
    static final int VIDEO_UPLOAD_FAIL = 0;
    static final int VIDEO_UPLOAD_SUCCESS = 1;

    /**
     * Sums, over every feeling, the videos that have neither a video URL nor a cover URL, using
     * the shared list that matches the feeling's id. A shared list is counted again for each
     * feeling that maps to it, so two oil-type feelings add the oil list twice.
     */
    public static int getAllFeelingNeedUploadVideoCount(KoubeiPublishAppendEntity mPublishEntity) {
        int mTotalVideoCount = 0;
        for (int i = 0; i < mPublishEntity.getAppendSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feeling = mPublishEntity.getAppendSceneEntity().feelings.get(i);
            int feelingId = feeling.getFeelingId();
            // The five power-type ids share the oil video list; an id matched by no branch adds
            // zero.
            if (feelingId == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                mTotalVideoCount += getAllNeedUploadVideoCount(mPublishEntity.oilVideoDescList, feeling);
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                mTotalVideoCount += getAllNeedUploadVideoCount(mPublishEntity.maintenanceVideoDescList, feeling);
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                mTotalVideoCount += getAllNeedUploadVideoCount(mPublishEntity.faultVideoDescList, feeling);
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                mTotalVideoCount += getAllNeedUploadVideoCount(mPublishEntity.complainVideoDescList, feeling);
            }
        }
        LogUtil.d("zq", "append--need--upload--video--mTotalVideoCount==" + mTotalVideoCount);
        return mTotalVideoCount;
    }

    /**
     * Counts videos whose getVideourl() and getCoverurl() are both empty (TextUtils.isEmpty treats
     * null and "" alike), first in the shared list and then in each scene of the feeling. Example:
     * a shared list of 3 with one video that has a URL, plus two scenes holding one pending video
     * each, gives 2 + 2 = 4.
     */
    public static int getAllNeedUploadVideoCount(ArrayList<KSceneVideoDesEntity> feelingVideiList,KoubeiFeelingEntity feeling) {
        int mTotalVideoCount = 0;
        for (int i = 0; i < feelingVideiList.size(); i++) {
            KSceneVideoDesEntity videoDesEntity = feelingVideiList.get(i);
            // A video with either URL set is treated as done and is not counted.
            if (TextUtils.isEmpty(videoDesEntity.getVideourl())
                    && TextUtils.isEmpty(videoDesEntity.getCoverurl())) {
                mTotalVideoCount++;

            }
        }
        for (KoubeiSceneEntity scene : feeling.getScenes()) {
            for (int j = 0; j < scene.getVideoList().size(); j++) {
                KSceneVideoDesEntity videoDesEntity = scene.getVideoList().get(j);
                if (TextUtils.isEmpty(videoDesEntity.getVideourl())
                        && TextUtils.isEmpty(videoDesEntity.getCoverurl())) {
                    mTotalVideoCount++;
                }
            }
        }
        return mTotalVideoCount;
    }

    /**
     * Uses the same per-feeling dispatch as getAllFeelingNeedUploadVideoCount but counts every
     * video whatever its upload state, giving the overall total.
     */
    public static int getAllFeelingVideoCount(KoubeiPublishAppendEntity mPublishEntity) {
        int mTotalVideoCount = 0;
        for (int i = 0; i < mPublishEntity.getAppendSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feeling = mPublishEntity.getAppendSceneEntity().feelings.get(i);
            int feelingId = feeling.getFeelingId();
            if (feelingId == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                mTotalVideoCount += getAllVideoCount(mPublishEntity.oilVideoDescList, feeling);

            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                mTotalVideoCount += getAllVideoCount(mPublishEntity.maintenanceVideoDescList, feeling);

            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                mTotalVideoCount += getAllVideoCount(mPublishEntity.faultVideoDescList, feeling);
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                mTotalVideoCount += getAllVideoCount(mPublishEntity.complainVideoDescList, feeling);
            }

        }
        LogUtil.d("zq", "need--upload--video--mTotalVideoCount==" + mTotalVideoCount);
        return mTotalVideoCount;
    }

    /**
     * Starts from the shared list's size and adds one per video in each scene, which equals adding
     * each scene's getVideoList().size(). Example: a shared list of 2 and scenes with 3 and 0
     * videos gives 5.
     */
    public static int getAllVideoCount(ArrayList<KSceneVideoDesEntity>feelingVideiList,KoubeiFeelingEntity feeling) {
        int mTotalVideoCount = feelingVideiList.size();
        for (KoubeiSceneEntity scene : feeling.getScenes()) {
            for (int j = 0; j < scene.getVideoList().size(); j++) {
                mTotalVideoCount++;
            }
        }
        return mTotalVideoCount;
    }

    /**
     * Uses the same per-feeling dispatch, summing the videos whose upload status equals
     * VIDEO_UPLOAD_FAIL.
     */
    public static int getAllFeelingVideoUploadFailedCount(KoubeiPublishAppendEntity mPublishEntity) {
        int mTotalVideoCount = 0;
        for (int i = 0; i < mPublishEntity.getAppendSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feeling = mPublishEntity.getAppendSceneEntity().feelings.get(i);
            int feelingId = feeling.getFeelingId();
            if (feelingId == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                mTotalVideoCount += getAllVideoUploadFailedCount(mPublishEntity.oilVideoDescList, feeling);

            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                mTotalVideoCount += getAllVideoUploadFailedCount(mPublishEntity.maintenanceVideoDescList, feeling);

            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                mTotalVideoCount += getAllVideoUploadFailedCount(mPublishEntity.faultVideoDescList, feeling);
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                mTotalVideoCount += getAllVideoUploadFailedCount(mPublishEntity.complainVideoDescList, feeling);
            }

        }
        LogUtil.d("zq", "need--upload--video--failed--count=" + mTotalVideoCount);
        return mTotalVideoCount;
    }

    /**
     * Counts VIDEO_UPLOAD_FAIL entries in the shared list and then in each scene's video list.
     * Only a status of exactly 0 is counted. Example: statuses [0, 1] in the shared list and [0]
     * in one scene give 2.
     */
    public static int getAllVideoUploadFailedCount(ArrayList<KSceneVideoDesEntity>feelingVideiList, KoubeiFeelingEntity feeling){
        int mTotalVideoCount = 0;
        for (KSceneVideoDesEntity videoDesEntity : feelingVideiList) {
            if (videoDesEntity.getVideoUploadStatus() == VIDEO_UPLOAD_FAIL) {
                mTotalVideoCount = mTotalVideoCount + 1;

            }
        }
        for (KoubeiSceneEntity scene : feeling.getScenes()) {
            for (int j = 0; j < scene.getVideoList().size(); j++) {
                KSceneVideoDesEntity videoDesEntity = scene.getVideoList().get(j);
                if (videoDesEntity.getVideoUploadStatus() == VIDEO_UPLOAD_FAIL) {
                    mTotalVideoCount = mTotalVideoCount + 1;
                }
            }
        }
        return mTotalVideoCount;
    }

    /**
     * Copies the collected images into a fresh list; the elements are the same objects held by the
     * entities, so changes to them are seen in the source lists.
     */
    public static ArrayList<KSceneImgDesEntity> buildAllImgList(KoubeiPublishAppendEntity mPublishEntity) {
        ArrayList<KSceneImgDesEntity> imgDescArrayList = new ArrayList<KSceneImgDesEntity>();
        imgDescArrayList.addAll(getAllFeelingSceneImgDesList(mPublishEntity));
        return imgDescArrayList;
    }

    /**
     * Collects the images still to upload. For each feeling it adds the matching shared image list
     * first and then every scene's photo list, each filtered by getNeedUploadImgList, keeping list
     * order. A shared list is appended once per feeling that maps to it, so the same image object
     * can appear more than once.
     */
    public static ArrayList<KSceneImgDesEntity> getAllFeelingSceneImgDesList(KoubeiPublishAppendEntity mPublishEntity) {
        ArrayList<KSceneImgDesEntity> allFeelingAndSceneImgs = new ArrayList<KSceneImgDesEntity>();
        for (int i = 0; i < mPublishEntity.getAppendSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feeling = mPublishEntity.getAppendSceneEntity().feelings.get(i);
            int feelingId = feeling.getFeelingId();
            if (feelingId == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(mPublishEntity.oilImgDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(scene.getPhotoList()));
                }
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(mPublishEntity.maintenanceImgDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(scene.getPhotoList()));
                }
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(mPublishEntity.faultImgDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(scene.getPhotoList()));
                }
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(mPublishEntity.complainImgDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(scene.getPhotoList()));
                }
            }
        }
        LogUtil.d("zq", "key值为空并且localPath不为空--大类及场景图片总数-totalImgCount==" + allFeelingAndSceneImgs.size());
        return allFeelingAndSceneImgs;
    }

    /**
     * Keeps images with an empty key and a non-empty local path. An image that has a key is
     * skipped even if it still has a local path. Example: entries [key and path], [no key, path],
     * [no key, no path] yield only the second.
     */
    public static ArrayList<KSceneImgDesEntity> getNeedUploadImgList(ArrayList<KSceneImgDesEntity> sceneImgDesEntities) {
        ArrayList<KSceneImgDesEntity> imgDescArrayList = new ArrayList<KSceneImgDesEntity>();
        for (int i = 0; i < sceneImgDesEntities.size(); i++) {
            KSceneImgDesEntity imgDescEntity = sceneImgDesEntities.get(i);
            if (TextUtils.isEmpty(imgDescEntity.getKey()) && !TextUtils.isEmpty(imgDescEntity.getLocalImgPath())) {
                imgDescArrayList.add(imgDescEntity);
            }
        }
        return imgDescArrayList;
    }

    /**
     * Video counterpart of buildAllImgList; the returned elements are the entities' own objects,
     * so updating them updates the source lists.
     */
    public static ArrayList<KSceneVideoDesEntity> buildAllUploadingVideoList(KoubeiPublishAppendEntity mPublishEntity) {
        ArrayList<KSceneVideoDesEntity> videoDescArrayList = new ArrayList<KSceneVideoDesEntity>();
        videoDescArrayList.addAll(getAllFeelingSceneVideoDesList(mPublishEntity));
        return videoDescArrayList;
    }

    /**
     * Follows the same order as the image collector: the feeling type's shared video list first,
     * then each scene's videos, each filtered by getNeedUploadVideoList.
     */
    public static ArrayList<KSceneVideoDesEntity> getAllFeelingSceneVideoDesList(KoubeiPublishAppendEntity mPublishEntity) {
        ArrayList<KSceneVideoDesEntity> allFeelingAndSceneVideos = new ArrayList<KSceneVideoDesEntity>();
        for (int i = 0; i < mPublishEntity.getAppendSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feeling = mPublishEntity.getAppendSceneEntity().feelings.get(i);
            int feelingId = feeling.getFeelingId();
            if (feelingId == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingId == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(mPublishEntity.oilVideoDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(scene.getVideoList()));
                }
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(mPublishEntity.maintenanceVideoDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(scene.getVideoList()));
                }
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(mPublishEntity.faultVideoDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(scene.getVideoList()));
                }
            } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(mPublishEntity.complainVideoDescList));
                for (KoubeiSceneEntity scene : feeling.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(scene.getVideoList()));
                }
            }
        }
        LogUtil.d("zq", "key值为空并且localPath不为空--大类及场景图片总数-totalImgCount==" + allFeelingAndSceneVideos.size());
        return allFeelingAndSceneVideos;
    }

    /**
     * Keeps videos with no video URL but a local path. Unlike the counting helpers it ignores the
     * cover URL, so a video with a cover URL, no video URL and a local path is collected here but
     * is not counted by getAllNeedUploadVideoCount.
     */
    public static ArrayList<KSceneVideoDesEntity> getNeedUploadVideoList(ArrayList<KSceneVideoDesEntity> sceneImgDesEntities) {
        ArrayList<KSceneVideoDesEntity> videoDescArrayList = new ArrayList<KSceneVideoDesEntity>();
        for (int i = 0; i < sceneImgDesEntities.size(); i++) {
            KSceneVideoDesEntity videoDescEntity = sceneImgDesEntities.get(i);
            if (TextUtils.isEmpty(videoDescEntity.getVideourl()) && !TextUtils.isEmpty(videoDescEntity.getLocalVideoPath())) {
                videoDescArrayList.add(videoDescEntity);
            }
        }
        return videoDescArrayList;
    }

}
