/*
 * Callback invoked with the scene entity whose delete button was clicked.
 */
package com.calbedor.plugin.koubei.listener.publish;

import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;

/**
 * Description:场景删除按钮监听
 */

public interface DeleteSceneClickListener {
    void onDelSceneClick(KoubeiSceneEntity koubeiSceneEntity);
}
