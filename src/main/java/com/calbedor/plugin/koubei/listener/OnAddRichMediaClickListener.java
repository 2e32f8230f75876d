/*
 * Callback for requests to add an image or a video to a scene.
 */
package com.calbedor.plugin.koubei.listener;

public interface OnAddRichMediaClickListener {
    void onAddImgClick(int sceneId);

    void onAddVideoClick(int sceneId);
}
