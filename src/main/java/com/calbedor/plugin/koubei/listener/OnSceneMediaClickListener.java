/*
 * Callback for taps on scene media: each method receives the description entity of the clicked
 * image or video.
 */
package com.calbedor.plugin.koubei.listener;

import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;

/**
 * Description:场景媒体区域点击监听
 */

public interface OnSceneMediaClickListener {
    void onImgClick(KSceneImgDesEntity imgDesEntity);

    void onVideoClick(KSceneVideoDesEntity videoDesEntity);
}
