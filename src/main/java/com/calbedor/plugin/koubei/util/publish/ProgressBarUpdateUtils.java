/*
 * Measures how complete a review being published is. It marks ten slots of an array as filled or
 * empty and adds them up. calculateProgress reads live input from the step-three fragment together
 * with the publish entity and returns a multiple of ten. calculateProgressByDraftData reads only
 * the entity's saved feelings and scenes and returns the raw slot count. Both route each feeling
 * type's scene data into one of eight counters. A dimension then counts as filled when any of its
 * text, scene measure or rating value is positive. getSceneContentCount gives the draft path its
 * scene measure by adding up scene text lengths.
 */
package com.calbedor.plugin.koubei.util.publish;

import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiNewPublishStepThreeFragment;
import com.calbedor.plugin.koubei.fragment.PublishDimensionEvaluationFragment;

//计算进度条的百分比
public class ProgressBarUpdateUtils {
    /**
     * Returns ten times the number of filled slots. Slot 0 is always 1, so the result runs from 10
     * to 100. For example, if the general text has length and only getSpaceValue is positive,
     * slots 0, 1 and 2 are set, the sum is 3 and the result is 30.
     */
    public static int calculateProgress(KoubeiPublishEntity publishEntity,KoubeiNewPublishStepThreeFragment stepthreeFragment){
        int percent = 0;
        // Slots 2 to 9 each hold one evaluation dimension as 0 or 1. The index order matches the
        // legend in calculateProgressByDraftData.
        int[] fillInStatus = new int[10];
        // A dimension with no matching fragment keeps a count of 0. It can then still be marked
        // filled by its image-description count or its rating value.
        int spaceSceneCount=0,powerSceneCount=0,
                maneuverabilitySceneCount=0,oilSceneCount=0,comfortablenessSceneCount=0,
                apperanceSceneCount=0,internalSceneCount=0,costefficientSceneCount=0;
        // Slot 0 is set without any condition, so even an untouched form reports 10.
        fillInStatus[0] = 1;
        if(publishEntity.getNoSceneContentLength()>0){
            fillInStatus[1] = 1;
        }else{
            fillInStatus[1] = 0;
        }

        // Fragments whose sceneContainer is null are skipped entirely. If two fragments share a
        // feeling type, the later fragment's size overwrites the earlier one. Feeling types
        // matched by no branch are ignored.
        for (int i=0;i< stepthreeFragment.getListFragments().size();i++){
            PublishDimensionEvaluationFragment currentSelectedFragment = stepthreeFragment.getListFragments().get(i);
            // The feeling type is compared against KoubeiFeelingTypeEnum values to pick which
            // counter receives the scene list size.
            int type = currentSelectedFragment.getFeelingType();
            if (currentSelectedFragment.sceneContainer != null) {
                if (type == KoubeiFeelingTypeEnum.SPACE.value()) {
                    spaceSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if (type == KoubeiFeelingTypeEnum.POWER.value()) {
                    powerSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if (type == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
                    maneuverabilitySceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if (type == KoubeiFeelingTypeEnum.OIL.value() || type == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
                    oilSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if(type == KoubeiFeelingTypeEnum.ELECTRIC.value()){
                    oilSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if(type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                    oilSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();
                } else if (type == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
                    comfortablenessSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if (type == KoubeiFeelingTypeEnum.APPERANCE.value()) {
                    apperanceSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if (type == KoubeiFeelingTypeEnum.INTERNAL.value()) {
                    internalSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                } else if (type == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
                    costefficientSceneCount = currentSelectedFragment.sceneContainer.getSceneList().size();;
                }
            }
        }
        // The non-short-circuit | evaluates all three operands. A slot is filled if the fragment's
        // image-description count, the number of scenes or the entity's rating is positive. In
        // this path the scene measure is the count of scenes, not their text length.
        boolean sceneStatus = (stepthreeFragment.mCount_ImgDesc_Space>0) | (spaceSceneCount>0) | (publishEntity.getSpaceValue()>0);
        if(sceneStatus){
            fillInStatus[2] = 1;
        }else{
            fillInStatus[2] = 0;
        }

        boolean sceneStatusDongLi = (stepthreeFragment.mCount_ImgDesc_Power>0) | (powerSceneCount>0) | (publishEntity.getDongLiValue()>0);
        if(sceneStatusDongLi){
            fillInStatus[3] = 1;
        }else{
            fillInStatus[3] = 0;
        }
        boolean sceneStatusCaoKong = (stepthreeFragment.mCount_ImgDesc_Maneuverability>0) | (maneuverabilitySceneCount>0) | (publishEntity.getCaoKongValue()>0);
        if(sceneStatusCaoKong){
            fillInStatus[4] = 1;
        }else{
            fillInStatus[4] = 0;
        }
        boolean sceneStatusOil = (stepthreeFragment.mCount_ImgDesc_Oil>0) | (oilSceneCount>0) | (publishEntity.getOilUseValue()>0);
        if(sceneStatusOil){
            fillInStatus[5] = 1;
        }else{
            fillInStatus[5] = 0;
        }

        boolean sceneStatusshushi = (stepthreeFragment.mCount_ImgDesc_Comfortableness>0) | (comfortablenessSceneCount>0) | (publishEntity.getShuShiValue()>0);
        if(sceneStatusshushi){
            fillInStatus[6] = 1;
        }else{
            fillInStatus[6] = 0;
        }
        boolean sceneStatusWaiGuan = (stepthreeFragment.mCount_ImgDesc_Apperance>0) | (apperanceSceneCount>0) | (publishEntity.getWaiGuanValue()>0);

        if(sceneStatusWaiGuan){
            fillInStatus[7] = 1;
        }else{
            fillInStatus[7] = 0;
        }
        boolean sceneStatusNeiShi = (stepthreeFragment.mCount_ImgDesc_Internal>0) | (internalSceneCount>0) | (publishEntity.getNeiShiValue()>0);
        if(sceneStatusNeiShi){
            fillInStatus[8] = 1;
        }else{
            fillInStatus[8] = 0;
        }
        boolean sceneStatusXinJiaBi = (stepthreeFragment.mCount_ImgDesc_Costefficient>0) | (costefficientSceneCount>0) | (publishEntity.getXinJiaBiValue()>0);
        if(sceneStatusXinJiaBi){
            fillInStatus[9] = 1;
        }else{
            fillInStatus[9] = 0;
        }
        // Adds the ten 0/1 entries, so percent ends between 1 and 10 before scaling.
        for (int i:fillInStatus){
            percent = percent + i;
        }
        return percent*10;
    }

    /**
     * Returns the raw number of filled slots, from 0 to 9. Slot 0 is never assigned and keeps
     * Java's default of 0, and the sum is not multiplied by 10 as in calculateProgress. Only
     * publishEntity is read, so no fragment has to exist.
     */
    public static int  calculateProgressByDraftData(KoubeiPublishEntity publishEntity){
        int percent = 0;
        //0:总体印象，1:总体印象，2:空间舒适性，3:动力性能，4:操控，5:油耗，6:舒适性，7:外观，8:内饰，9:性价比
        int[] fillInStatus = new int[10];
        int spaceSceneCount=0,powerSceneCount=0,
                maneuverabilitySceneCount=0,oilSceneCount=0,comfortablenessSceneCount=0,
                apperanceSceneCount=0,internalSceneCount=0,costefficientSceneCount=0;
        // Slot 1 is set only when the general text length reported by the entity is positive.
        if(publishEntity.getNoSceneContentLength()>0){
            fillInStatus[1] = 1;
        }else{
            fillInStatus[1] = 0;
        }
        // Walks the saved feelings of the scene entity. As in the fragment loop, a repeated
        // feeling id overwrites the earlier counter, and an id matched by no branch is skipped.
        for (int i=0;i< publishEntity.getSceneEntity().feelings.size();i++){
            KoubeiFeelingEntity feelingEntity = publishEntity.getSceneEntity().feelings.get(i);
            // getFeelingId takes the place of the fragment's getFeelingType and is compared
            // against the same enum values.
            int type = feelingEntity.getFeelingId();

            if (type == KoubeiFeelingTypeEnum.SPACE.value()) {
                spaceSceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.POWER.value()) { //动力性能
                powerSceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
                maneuverabilitySceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.OIL.value() || type == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
            	oilSceneCount = getSceneContentCount(feelingEntity);
            } else if(type == KoubeiFeelingTypeEnum.ELECTRIC.value()){
            	oilSceneCount = getSceneContentCount(feelingEntity);
            } else if(type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                oilSceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
                comfortablenessSceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.APPERANCE.value()) {
                apperanceSceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.INTERNAL.value()) {
                internalSceneCount = getSceneContentCount(feelingEntity);
            } else if (type == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
                costefficientSceneCount = getSceneContentCount(feelingEntity);
            }
        }
        // In this path the scene measure is the total scene text length from getSceneContentCount.
        // Scenes whose texts are all empty therefore do not fill the slot. The length of the typed
        // content string takes the place of the fragment's image-description count.
        boolean sceneStatus = (publishEntity.getSpaceContent().length()>0) | (spaceSceneCount>0) | (publishEntity.getSpaceValue()>0);
        if(sceneStatus){
            fillInStatus[2] = 1;
        }else{
            fillInStatus[2] = 0;
        }

        boolean sceneStatusDongLi = (publishEntity.getDongLiContent().length()>0) | (powerSceneCount>0) | (publishEntity.getDongLiValue()>0);
        if(sceneStatusDongLi){
            fillInStatus[3] = 1;
        }else{
            fillInStatus[3] = 0;
        }
        boolean sceneStatusCaoKong = (publishEntity.getCaoKongContent().length()>0) | (maneuverabilitySceneCount>0) | (publishEntity.getCaoKongValue()>0);
        if(sceneStatusCaoKong){
            fillInStatus[4] = 1;
        }else{
            fillInStatus[4] = 0;
        }
        // The oil slot takes the single oilSceneCount shared by the five energy-related feeling
        // types above.
        boolean sceneStatusOil = (publishEntity.getOilUseContent().length()>0) | (oilSceneCount>0) | (publishEntity.getOilUseValue()>0);
        if(sceneStatusOil){
            fillInStatus[5] = 1;
        }else{
            fillInStatus[5] = 0;
        }

        boolean sceneStatusshushi = (publishEntity.getShuShiContent().length()>0) | (comfortablenessSceneCount>0) | (publishEntity.getShuShiValue()>0);
        if(sceneStatusshushi){
            fillInStatus[6] = 1;
        }else{
            fillInStatus[6] = 0;
        }
        boolean sceneStatusWaiGuan = (publishEntity.getWaiGuanContent().length()>0) | (apperanceSceneCount>0) | (publishEntity.getWaiGuanValue()>0);

        if(sceneStatusWaiGuan){
            fillInStatus[7] = 1;
        }else{
            fillInStatus[7] = 0;
        }
        boolean sceneStatusNeiShi = (publishEntity.getNeiShiContent().length()>0) | (internalSceneCount>0) | (publishEntity.getNeiShiValue()>0);
        if(sceneStatusNeiShi){
            fillInStatus[8] = 1;
        }else{
            fillInStatus[8] = 0;
        }
        boolean sceneStatusXinJiaBi = (publishEntity.getXinJiaBiContent().length()>0) | (costefficientSceneCount>0) | (publishEntity.getXinJiaBiValue()>0);
        if(sceneStatusXinJiaBi){
            fillInStatus[9] = 1;
        }else{
            fillInStatus[9] = 0;
        }
        // Only slots 1 to 9 can contribute here, because slot 0 stays 0. With everything filled,
        // the method returns 9.
        for (int i:fillInStatus){
            percent = percent + i;
        }
        return percent;
    }

    //计算场景评论字数
    private static int getSceneContentCount(KoubeiFeelingEntity feelingEntity){
        // Adds the length of each scene's content string, so the result is a character total
        // rather than a scene count. An empty scene list gives 0. For example, two scenes with
        // texts of 12 and 0 characters give 12, which is enough to fill the dimension's slot.
        int sceneContnt = 0;
        for (int j=0;j<feelingEntity.getScenes().size();j++){
            KoubeiSceneEntity koubeiSceneEntity = feelingEntity.getScenes().get(j);
            sceneContnt = sceneContnt + koubeiSceneEntity.getSceneContent().length();
        }
        return sceneContnt;
    }
}
