// Stand-in for the host share library's share content.
package com.calbedor.ahshare;

public class ShareInfoBean {
    public String title;
    public String content;
    public String contentUrl;
    public String imageUrl;
    public String intentUrl;
    public String thumbImg;
    public int type;

    public ShareInfoBean(String title, String content, String contentUrl, String imageUrl) {
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
        this.imageUrl = imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThumbImg(String path) {
        this.thumbImg = path;
    }
}
