/*
 * Callback for the publish form's bottom toolbar actions: hiding the keyboard and adding an image,
 * video or scene label.
 */
package com.calbedor.plugin.koubei.listener.publish;

import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;

/**
 * Description:发表口碑底部点击监听
 */

public interface BottomToolBarClickListener {
    void hideKeyboardClick(int inputViewType);

    void onAddImgClick(int position, int sceneId);

    void onAddSceneLabelClick(KoubeiSceneEntity sceneEntity, int position);

    void onAddVideoClick(int inputViewType, int sceneId);
}
