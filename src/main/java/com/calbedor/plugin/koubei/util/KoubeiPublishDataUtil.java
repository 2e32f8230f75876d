/*
 * Counts and collects the media that a publish entity still has to upload, walking the feelings
 * returned by getSceneEntity() in list order. Each method maps a feeling's id to one fixed video
 * or image list held on the publish entity, then adds the media lists of that feeling's own
 * scenes. The counting methods total pending, all, or failed videos, and
 * getFeelingIdWithVideoUploadFailed finds the first feeling with a failure. The builders gather
 * image or video entries that have a local file but no remote key or url yet. Every method is
 * static and stateless; nothing is shared between calls except two int constants.
 */
package com.calbedor.plugin.koubei.util;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;

import java.util.ArrayList;

public class KoubeiPublishDataUtil {

    /**
     * Status value compared against getVideoUploadStatus() in the failed-count methods; an entry
     * whose status equals 0 counts as failed, and any other status does not.
     */
    final static int VIDEO_UPLOAD_FAIL =0;
    final static int VIDEO_UPLOAD_SUCCESS = 1;
    /**
     * 所有大类、场景中未上传视频数量
     */
    public static int getAllFeelingNeedUploadVideoCount(KoubeiPublishEntity koubeiPublishEntity){
        // The running sum starts at 0, so an empty feelings list returns 0 without touching any
        // fixed list.
        int totalVideoCount = 0;
        // Each pass picks one fixed list by feeling id and hands it, with the feeling itself, to
        // getAllNeedUploadVideoCount, which also walks that feeling's scenes. The feelings list
        // and the chosen list must be non-null, or a NullPointerException is thrown.
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity koubeiFeelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            int feelingId = koubeiFeelingEntity.getFeelingId();
            if(feelingId==KoubeiFeelingTypeEnum.SPACE.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.spaceVideoDescList, koubeiFeelingEntity);//空间
            }else if(feelingId==KoubeiFeelingTypeEnum.POWER.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.dongLiVideoDescList, koubeiFeelingEntity);//动力
            }else if(feelingId==KoubeiFeelingTypeEnum.MANEUVERABILITY.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.caoKongVideoDescList, koubeiFeelingEntity);//操控
            }else if(feelingId==KoubeiFeelingTypeEnum.OIL.value()||feelingId==KoubeiFeelingTypeEnum.ELECTRIC.value()||feelingId==KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.oilVideoDescList, koubeiFeelingEntity);//油耗
            }else if(feelingId==KoubeiFeelingTypeEnum.COMFORTABLENESS.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.shuShiVideoDescList, koubeiFeelingEntity);//舒适
            }else if(feelingId==KoubeiFeelingTypeEnum.APPERANCE.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.waiGuanVideoDescList, koubeiFeelingEntity);//外观
            }else if(feelingId==KoubeiFeelingTypeEnum.INTERNAL.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.neiShiVideoDescList, koubeiFeelingEntity);//内饰
            }else if(feelingId==KoubeiFeelingTypeEnum.COSTEFFICIENT.value()){
                totalVideoCount += getAllNeedUploadVideoCount(koubeiPublishEntity.xinJiaBiVideoDescList, koubeiFeelingEntity);//性价比
            }
        }
        // A feeling id that matches no branch above adds nothing. The final sum is logged under
        // tag zq before it is returned.
        LogUtil.d("zq", "need--upload--video--mTotalVideoCount=="+totalVideoCount);
        return totalVideoCount;
    }

    /**
     * Counts one feeling's pending videos. An entry counts only when both its video url and its
     * cover url are empty (null or ""). The fixed list is checked first, then every scene's video
     * list. Example: a fixed list of 3 where one entry has a video url, plus one scene with 2
     * fully empty entries, gives 2 + 2 = 4. getNeedUploadVideoList tests the local path instead,
     * so this count and that list's size can differ for the same data.
     */
    public static int getAllNeedUploadVideoCount(ArrayList<KSceneVideoDesEntity> feelingVideiList,
                                                 KoubeiFeelingEntity koubeiFeelingEntity) {
        int totalVideoCount = 0;
        //大类中未上传视频数量
        for (int i = 0; i < feelingVideiList.size(); i++) {
            KSceneVideoDesEntity sceneVideoDesEntity = feelingVideiList.get(i);
            // An entry with only a cover url, or only a video url, already fails this test and is
            // treated as uploaded.
            if (TextUtils.isEmpty(sceneVideoDesEntity.getVideourl()) && TextUtils
                    .isEmpty(sceneVideoDesEntity.getCoverurl())) {
                totalVideoCount++;
            }
        }
        //场景中未上传视频数量
        for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
            for (int j = 0; j < sceneEntity.getVideoList().size(); j++) {
                KSceneVideoDesEntity koubeiSceneVideoDesEntity = sceneEntity
                        .getVideoList().get(j);
                if (TextUtils.isEmpty(koubeiSceneVideoDesEntity.getVideourl()) && TextUtils
                        .isEmpty(koubeiSceneVideoDesEntity.getCoverurl())) {
                    totalVideoCount++;
                }
            }
        }
        return totalVideoCount;
    }

    /**
     * 获取所有大类中添加固定视频数+场景视频数
     * @param koubeiPublishEntity
     */
    public static int getAllFeelingVideoCount(KoubeiPublishEntity koubeiPublishEntity){
        // Uses the same id-to-list dispatch as getAllFeelingNeedUploadVideoCount, but every video
        // is summed whatever its upload state. Oil-group ids share one list here too.
        int totalVideoCount = 0;
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity koubeiFeelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            int feelingId = koubeiFeelingEntity.getFeelingId();
            if(feelingId==KoubeiFeelingTypeEnum.SPACE.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.spaceVideoDescList, koubeiFeelingEntity);//空间
            }else if(feelingId==KoubeiFeelingTypeEnum.POWER.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.dongLiVideoDescList, koubeiFeelingEntity);//动力
            }else if(feelingId==KoubeiFeelingTypeEnum.MANEUVERABILITY.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.caoKongVideoDescList, koubeiFeelingEntity);//操控
            }else if(feelingId==KoubeiFeelingTypeEnum.OIL.value()||feelingId==KoubeiFeelingTypeEnum.ELECTRIC.value()||feelingId==KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.oilVideoDescList, koubeiFeelingEntity);//油耗
            }else if(feelingId==KoubeiFeelingTypeEnum.COMFORTABLENESS.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.shuShiVideoDescList, koubeiFeelingEntity);//舒适
            }else if(feelingId==KoubeiFeelingTypeEnum.APPERANCE.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.waiGuanVideoDescList, koubeiFeelingEntity);//外观
            }else if(feelingId==KoubeiFeelingTypeEnum.INTERNAL.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.neiShiVideoDescList, koubeiFeelingEntity);//内饰
            }else if(feelingId==KoubeiFeelingTypeEnum.COSTEFFICIENT.value()){
                totalVideoCount += getAllVideoCount(koubeiPublishEntity.xinJiaBiVideoDescList, koubeiFeelingEntity);//性价比
            }
        }
        // The total of all videos, pending or not, is logged under tag zq and returned.
        LogUtil.d("zq", "need--upload--video--mTotalVideoCount=="+totalVideoCount);
        return totalVideoCount;
    }

    /**
     * The result is the fixed list's size plus the length of each scene's video list. No url or
     * status is checked. Example: a fixed list of 2 and scenes holding 1 and 3 videos give 2 + 1 +
     * 3 = 6. An empty fixed list and no scenes give 0.
     */
    public static int getAllVideoCount(ArrayList<KSceneVideoDesEntity> feelingVideiList, KoubeiFeelingEntity koubeiFeelingEntity){
        int totalVideoCount = feelingVideiList.size();
        for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
            // The loop body ignores the element and adds one per index, so it adds exactly
            // getVideoList().size().
            for (int j = 0; j < sceneEntity.getVideoList().size(); j++) {
                totalVideoCount++;
            }
        }
        return totalVideoCount;
    }

    /**
     * 获取所有大类、场景中视频上传失败的个数
     * @param koubeiPublishEntity
     */
    public static int getAllFeelingVideoUploadFailedCount(KoubeiPublishEntity koubeiPublishEntity){
        // Same dispatch again, summing each recognized feeling's failed count from
        // getAllVideoUploadFailedCount. Unmatched ids contribute 0.
        int totalVideoCount = 0;
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity koubeiFeelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            int feelingId = koubeiFeelingEntity.getFeelingId();
            if(feelingId==KoubeiFeelingTypeEnum.SPACE.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.spaceVideoDescList, koubeiFeelingEntity);//空间
            }else if(feelingId==KoubeiFeelingTypeEnum.POWER.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.dongLiVideoDescList, koubeiFeelingEntity);//动力
            }else if(feelingId==KoubeiFeelingTypeEnum.MANEUVERABILITY.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.caoKongVideoDescList, koubeiFeelingEntity);//操控
            }else if(feelingId==KoubeiFeelingTypeEnum.OIL.value()||feelingId==KoubeiFeelingTypeEnum.ELECTRIC.value()||feelingId==KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.oilVideoDescList, koubeiFeelingEntity);//油耗
            }else if(feelingId==KoubeiFeelingTypeEnum.COMFORTABLENESS.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.shuShiVideoDescList, koubeiFeelingEntity);//舒适
            }else if(feelingId==KoubeiFeelingTypeEnum.APPERANCE.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.waiGuanVideoDescList, koubeiFeelingEntity);//外观
            }else if(feelingId==KoubeiFeelingTypeEnum.INTERNAL.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.neiShiVideoDescList, koubeiFeelingEntity);//内饰
            }else if(feelingId==KoubeiFeelingTypeEnum.COSTEFFICIENT.value()){
                totalVideoCount += getAllVideoUploadFailedCount(koubeiPublishEntity.xinJiaBiVideoDescList, koubeiFeelingEntity);//性价比
            }
        }
        // Logs the summed failure count under tag zq before returning it.
        LogUtil.d("zq", "need--upload--video--failed--count="+totalVideoCount);
        return totalVideoCount;
    }

    /**
     * Counts entries whose getVideoUploadStatus() equals VIDEO_UPLOAD_FAIL, first in the fixed
     * list and then in each scene's video list. Example: fixed statuses [0, 1] and one scene with
     * [0] give 1 + 1 = 2. Url fields are not consulted, so an entry that still has status 0 counts
     * even if a url is set.
     */
    public static int getAllVideoUploadFailedCount(ArrayList<KSceneVideoDesEntity> feelingVideiList, KoubeiFeelingEntity koubeiFeelingEntity){
        int totalVideoCount = 0;
        //大类中视频上传失败数量
        for(KSceneVideoDesEntity sceneVideoDesEntity:feelingVideiList){
            if(sceneVideoDesEntity.getVideoUploadStatus()==VIDEO_UPLOAD_FAIL){
                totalVideoCount++;
            }
        }
        //场景中视频上传失败数量
        for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
            for (int j = 0; j < sceneEntity.getVideoList().size(); j++) {
                KSceneVideoDesEntity koubeiSceneVideoDesEntity = sceneEntity
                        .getVideoList().get(j);
                if(koubeiSceneVideoDesEntity.getVideoUploadStatus()==VIDEO_UPLOAD_FAIL){
                    totalVideoCount++;
                }
            }
        }
        return totalVideoCount;
    }

    /**
     * 获取视频上传失败的大类id，若返回0，表示没有上传失败的大类
     */
    public static int getFeelingIdWithVideoUploadFailed(KoubeiPublishEntity koubeiPublishEntity){
        // Scans feelings in list order and returns as soon as a feeling's combined
        // fixed-plus-scene failed count is above zero. When several feelings have failures, the
        // earliest one wins. Example: feelings [POWER, SPACE] with failures in both return POWER's
        // id, and SPACE is never examined.
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity koubeiFeelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            int feelingId = koubeiFeelingEntity.getFeelingId();
            if(feelingId==KoubeiFeelingTypeEnum.SPACE.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.spaceVideoDescList, koubeiFeelingEntity);//空间
                // Any count of one or more stops the scan. The exact number of failures is not
                // returned.
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.POWER.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.dongLiVideoDescList, koubeiFeelingEntity);//动力
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.MANEUVERABILITY.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.caoKongVideoDescList, koubeiFeelingEntity);//操控
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.OIL.value()||feelingId==KoubeiFeelingTypeEnum.ELECTRIC.value()||feelingId==KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.oilVideoDescList, koubeiFeelingEntity);//油耗
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.COMFORTABLENESS.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.shuShiVideoDescList, koubeiFeelingEntity);//舒适
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.APPERANCE.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.waiGuanVideoDescList, koubeiFeelingEntity);//外观
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.INTERNAL.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.neiShiVideoDescList, koubeiFeelingEntity);//内饰
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.COSTEFFICIENT.value()){
                int uploadFailedCount = getAllVideoUploadFailedCount(koubeiPublishEntity.xinJiaBiVideoDescList, koubeiFeelingEntity);//性价比
                if(uploadFailedCount>0){
                    return feelingId;
                }
            }
        }
        // Reached when no recognized feeling has a failure. This includes an empty feelings list
        // and feelings whose ids match no branch.
        return 0;
    }
    /**
     * 构建所有封面、场景、固定图片list
     * @param koubeiPublishEntity
     */
    public static ArrayList<KSceneImgDesEntity> buildAllImgList(KoubeiPublishEntity koubeiPublishEntity){
        // Builds the list in a fixed order: the cover, then feeling and scene images in feeling
        // order, then the general images from koubeiImgDescList. The entries are the same objects
        // held by the publish entity, so changing them later also changes the source lists.
        ArrayList<KSceneImgDesEntity> imgDescArrayList = new ArrayList<KSceneImgDesEntity>();
        //1.封面图片
        if(TextUtils.isEmpty(koubeiPublishEntity.coverImgDesEntity.getKey())&&!TextUtils.isEmpty(koubeiPublishEntity.coverImgDesEntity.getLocalImgPath())){
            imgDescArrayList.add(koubeiPublishEntity.coverImgDesEntity);
        }
        //2.大类、场景图片
        imgDescArrayList.addAll(getAllFeelingSceneImgDesList(koubeiPublishEntity));
        //3.所有固定图片
        imgDescArrayList.addAll(getNeedUploadImgList(koubeiPublishEntity.koubeiImgDescList));

        return imgDescArrayList;
    }


    /**
     * 获取所有需要上传的大类、场景中图片list
     */
    public static ArrayList<KSceneImgDesEntity> getAllFeelingSceneImgDesList(KoubeiPublishEntity koubeiPublishEntity){
        // For each recognized feeling, appends the pending entries of its fixed image list and
        // then each scene's pending photos. A feeling's images therefore sit together, in the
        // order of the feelings list. Ids that match no branch add nothing.
        ArrayList<KSceneImgDesEntity> allFeelingAndSceneImgs = new ArrayList<KSceneImgDesEntity>();
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity koubeiFeelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            int feelingId = koubeiFeelingEntity.getFeelingId();
            if(feelingId==KoubeiFeelingTypeEnum.SPACE.value()){
                // The fixed list comes before the scenes of the same feeling. Both pass through
                // getNeedUploadImgList, so already keyed images are dropped.
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.spaceImgDescList));//空间
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.POWER.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.dongLiImgDescList));//动力
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.MANEUVERABILITY.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.caoKongImgDescList));//操控
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.OIL.value()||feelingId==KoubeiFeelingTypeEnum.ELECTRIC.value()||feelingId==KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.oilImgDescList));//油耗
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.COMFORTABLENESS.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.shuShiImgDescList));//舒适
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.APPERANCE.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.waiGuanImgDescList));//外观
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.INTERNAL.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.neiShiImgDescList));//内饰
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.COSTEFFICIENT.value()){
                allFeelingAndSceneImgs.addAll(getNeedUploadImgList(koubeiPublishEntity.xinJiaBiImgDescList));//性价比
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneImgs.addAll(getNeedUploadImgList(sceneEntity.getPhotoList()));
                }
            }
        }
        // Logs the number of images gathered under tag zq and returns the list, which is empty
        // when no feeling is recognized.
        LogUtil.d("zq", "key值为空并且localPath不为空--大类及场景图片总数-totalImgCount=="+allFeelingAndSceneImgs.size());
        return allFeelingAndSceneImgs;
    }

    /**
     * 从图片列表中筛选出需要上传的图片
     * @param sceneImgDesEntities 算上已经上传图片在内的原始图片列表
     * @return 需要上传的图片列表
     */
    public static ArrayList<KSceneImgDesEntity> getNeedUploadImgList(ArrayList<KSceneImgDesEntity> sceneImgDesEntities){
        // Keeps, in original order, each entry whose key is empty (null or "") and whose local
        // image path is non-empty. Example: [key set; no key with path; no key without path] keeps
        // only the middle entry. An empty input gives an empty list; a null input throws.
        ArrayList<KSceneImgDesEntity> imgDescArrayList = new ArrayList<KSceneImgDesEntity>();
        //1.场景、固定图片
        for (int i = 0; i < sceneImgDesEntities.size(); i++) {
            KSceneImgDesEntity imgDescEntity = sceneImgDesEntities.get(i);
            // A set key marks the image as uploaded. An entry with no local path has nothing to
            // send, so both cases are skipped.
            if(TextUtils.isEmpty(imgDescEntity.getKey())&&!TextUtils.isEmpty(imgDescEntity.getLocalImgPath())){
                imgDescArrayList.add(imgDescEntity);
            }
        }
        return imgDescArrayList;
    }

    /**
     * 构建所有大类、场景中需要上传的视频list
     * @param koubeiPublishEntity
     */
    public static ArrayList<KSceneVideoDesEntity> buildAllUploadingVideoList(KoubeiPublishEntity koubeiPublishEntity){
        // Copies the feeling and scene videos into a fresh list. Unlike buildAllImgList, there is
        // no cover stage and no general list stage.
        ArrayList<KSceneVideoDesEntity> videoDescArrayList = new ArrayList<KSceneVideoDesEntity>();
        // 1.大类、场景视频
        videoDescArrayList.addAll(getAllFeelingSceneVideoDesList(koubeiPublishEntity));

        return videoDescArrayList;
    }


    /**
     * 获取所有需要上传的大类、场景中视频list
     */
    public static ArrayList<KSceneVideoDesEntity> getAllFeelingSceneVideoDesList(KoubeiPublishEntity koubeiPublishEntity){
        // Mirrors getAllFeelingSceneImgDesList for videos. For each recognized feeling, the
        // pending videos of its fixed list come first, then those of each scene, in feeling order.
        ArrayList<KSceneVideoDesEntity> allFeelingAndSceneVideos = new ArrayList<KSceneVideoDesEntity>();
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity koubeiFeelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            int feelingId = koubeiFeelingEntity.getFeelingId();
            if(feelingId==KoubeiFeelingTypeEnum.SPACE.value()){
                // Filtering is done by getNeedUploadVideoList, which checks the video url and
                // local path rather than the cover url that the count methods use.
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.spaceVideoDescList));//空间
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.POWER.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.dongLiVideoDescList));//动力
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.MANEUVERABILITY.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.caoKongVideoDescList));//操控
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.OIL.value()||feelingId==KoubeiFeelingTypeEnum.ELECTRIC.value()||feelingId==KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()||feelingId==KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.oilVideoDescList));//油耗
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.COMFORTABLENESS.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.shuShiVideoDescList));//舒适
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.APPERANCE.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.waiGuanVideoDescList));//外观
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.INTERNAL.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.neiShiVideoDescList));//内饰
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }else if(feelingId==KoubeiFeelingTypeEnum.COSTEFFICIENT.value()){
                allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(koubeiPublishEntity.xinJiaBiVideoDescList));//性价比
                for (KoubeiSceneEntity sceneEntity : koubeiFeelingEntity.getScenes()) {
                    allFeelingAndSceneVideos.addAll(getNeedUploadVideoList(sceneEntity.getVideoList()));
                }
            }
        }
        // Logs the size of the gathered video list under tag zq, using the same message text as
        // the image builder, and returns the list.
        LogUtil.d("zq", "key值为空并且localPath不为空--大类及场景图片总数-totalImgCount=="+allFeelingAndSceneVideos.size());
        return allFeelingAndSceneVideos;
    }

    /**
     * 从视频列表中筛选出需要上传的视频
     * @param sceneImgDesEntities 算上已经上传视频在内的原始视频列表
     * @return 需要上传的视频列表
     */
    public static ArrayList<KSceneVideoDesEntity> getNeedUploadVideoList(ArrayList<KSceneVideoDesEntity> sceneImgDesEntities){
        // Keeps, in original order, entries whose video url is empty and whose local video path is
        // non-empty. Example: an entry with a remote url is dropped, one with only a local path is
        // kept, and one with neither is dropped. The cover url is not considered, so a video with
        // a cover but no video url can still be selected.
        ArrayList<KSceneVideoDesEntity> videoDescArrayList = new ArrayList<KSceneVideoDesEntity>();
        //1.场景、固定视频
        for (int i = 0; i < sceneImgDesEntities.size(); i++) {
            KSceneVideoDesEntity videoDescEntity = sceneImgDesEntities.get(i);
            // A set video url counts as already uploaded. A missing local path leaves nothing to
            // upload, so the entry is left out.
            if(TextUtils.isEmpty(videoDescEntity.getVideourl())&&!TextUtils.isEmpty(videoDescEntity.getLocalVideoPath())){
                videoDescArrayList.add(videoDescEntity);
            }
        }
        return videoDescArrayList;
    }
}
