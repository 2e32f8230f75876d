/*
 * Builds scene entities for custom scenes. Each gets either the fixed id -1 or a fresh id from a
 * shared static counter that only counts down.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;

public class CustomSceneidUtil {
    private final static int     USER_DEFINED_SCENEID = -1;
    private static int mCustomSceneId =USER_DEFINED_SCENEID;

    /**
     * The counter is decremented before it is returned, so the first call yields -2 and the next
     * -3. Generated ids stay apart from the fixed -1 but still fall within isUserDefinedScene's
     * range.
     */
    public static int generateSceneId(){
        mCustomSceneId --;
        return mCustomSceneId;
    }

    public static boolean isUserDefinedScene(int sceneId){
        return sceneId <= USER_DEFINED_SCENEID;
    }

    public static KoubeiSceneEntity createCustomEntity(int flag, int feelingid, int seriesId, int specId) {
        KoubeiSceneEntity koubeiSceneEntity = new KoubeiSceneEntity();
        koubeiSceneEntity.setFeelingid(feelingid);
        // Only flag 0 sets a scene name; any other flag leaves the name unset.
        if(flag ==0){
            koubeiSceneEntity.setSceneName("自定义");
            koubeiSceneEntity.setSceneId(USER_DEFINED_SCENEID);
        }else{
            int mSelfSceneId = generateSceneId();
            koubeiSceneEntity.setSceneId(mSelfSceneId);
            LogUtil.d("zq","mSelfSceneId= "+  mSelfSceneId);
        }
        koubeiSceneEntity.setSceneDescription("您可以描述一个场景,或对某一项配置进行评价");
        koubeiSceneEntity.setSeriesId(seriesId);
        koubeiSceneEntity.setSpecId(specId);
        return koubeiSceneEntity;
    }
}
