/*
 * Describes one video card: id, title, duration, cover image, quality label and two tracking
 * strings, all set and read through plain accessors. Each field starts as null or 0 until it is
 * set.
 */
package com.calbedor.plugin.koubei.bean;

public class VideoCardEntity {
    private String videoId;
    private String videoTitle; //视频标题
    private String videoTime;  //视频时长
    private String videoImgUrl; //视频封面图地址
    private String videoQuality;//视频清晰度
    /**
     * The duration is held twice, as the text videoTime and the int videoDurtion. The two setters
     * are independent, so keeping the values in agreement is up to the caller.
     */
    private int videoDurtion;
    /**
     * sessionId and pvid are stored as given, with no format check.
     */
    private String sessionId;
    private String pvid;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public int getVideoDurtion() {
        return videoDurtion;
    }

    public void setVideoDurtion(int videoDurtion) {
        this.videoDurtion = videoDurtion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPvid() {
        return pvid;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }
}
