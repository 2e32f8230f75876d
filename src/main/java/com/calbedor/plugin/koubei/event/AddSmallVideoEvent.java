/*
 * Serializable value holder for a small video being added: its feeling type value, scene id, local
 * video and cover image paths, title and location JSON, all public and filled once by the
 * constructor.
 */
package com.calbedor.plugin.koubei.event;

import java.io.Serializable;

public class AddSmallVideoEvent implements Serializable {
    public int feelingTypeValue;//口碑类型
    public int sceneId;//场景id
    public String videoPath;//视频文件路径
    public String videoCoverImgPath;//视频封面图片路径
    public String videoTitle;
    public String locationJson;
    /**
     * Parameter names differ from the fields: feelingTypeEnumValue fills feelingTypeValue, and the
     * local paths fill videoPath and videoCoverImgPath.
     */
    public AddSmallVideoEvent(int feelingTypeEnumValue, int sceneId, String localVideoPath, String localVideoCoverImgPath, String videoTitle, String locationJson) {
        this.feelingTypeValue = feelingTypeEnumValue;
        this.sceneId = sceneId;
        this.videoPath = localVideoPath;
        this.videoCoverImgPath = localVideoCoverImgPath;
        this.videoTitle = videoTitle;
        this.locationJson = locationJson;
    }

}
