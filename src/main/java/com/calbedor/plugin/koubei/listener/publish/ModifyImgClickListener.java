/*
 * Callback for editing an image, identified by position and scene id.
 */
package com.calbedor.plugin.koubei.listener.publish;

/**
 * Description:编辑图片点击监听
 */

public interface ModifyImgClickListener {
    void modifyImgClick(int position, int sceneId);
}
