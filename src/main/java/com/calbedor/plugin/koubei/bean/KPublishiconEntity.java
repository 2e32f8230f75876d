/*
 * Adds one string field, newPublishVideoIcon, to what CommonEntity provides, with a plain getter
 * and setter.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * 发布口碑下新增视频发布图标接口
 */
public class KPublishiconEntity extends CommonEntity {
    private String newPublishVideoIcon;

    public String getNewPublishVideoIcon() {
        return newPublishVideoIcon;
    }

    public void setNewPublishVideoIcon(String newPublishVideoIcon) {
        this.newPublishVideoIcon = newPublishVideoIcon;
    }
}
