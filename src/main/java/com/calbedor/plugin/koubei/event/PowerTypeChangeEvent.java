/*
 * Event carrying one publish scene entity, set in the constructor and readable only through
 * getSceneEntity, with no setter.
 */
package com.calbedor.plugin.koubei.event;

import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;

public class PowerTypeChangeEvent {
    private KoubeiPublishSceneEntity mSceneEntity;

    public PowerTypeChangeEvent(KoubeiPublishSceneEntity scene) {
        mSceneEntity = scene;
    }

    public KoubeiPublishSceneEntity getSceneEntity() {
        return mSceneEntity;
    }
}
