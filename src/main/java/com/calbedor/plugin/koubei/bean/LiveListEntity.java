/*
 * Holds one page of live entries: a return code, a total count, a load-more flag and a list of
 * nested Entity records. returnCode starts at -1, so an unset result reads as a failure. The list
 * is created in the constructor, and getList rebuilds it if it was set to null, so readers of
 * getList never get null. Each Entity is a plain record of one live item's id, title, images,
 * type, state, times and speaker, with a helper that parses its image address into a URI.
 */
package com.calbedor.plugin.koubei.bean;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class LiveListEntity {
    private int returnCode = -1;
    private int totalcount;
    private boolean isloadmore;
    private List<Entity> list;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Creates the list up front so a fresh object already returns an empty, mutable list.
     */
    public LiveListEntity() {
        list=new ArrayList<>();
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public boolean isloadmore() {
        return isloadmore;
    }

    public void setIsloadmore(boolean isloadmore) {
        this.isloadmore = isloadmore;
    }

    public List<Entity> getList() {
        // Guards against setList(null): the null is replaced with a new empty ArrayList, which is
        // then kept, so later calls return that same list.
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    /**
     * Stores the reference as given; null is allowed and is swapped for an empty list on the next
     * getList call.
     */
    public void setList(List<Entity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "LiveListEntity{" +
                "totalcount=" + totalcount +
                ", isloadmore=" + isloadmore +
                ", list=" + list +
                '}';
    }

    /**
     * Each field is set and read as is, with no parsing except in getImageURI; the type and state
     * codes are plain ints that nothing here validates.
     */
    public static class Entity {
        /** 直播点评 */
        public static final int NEWS_TYPE_BULLETIN = 1;
        /** 资讯 */
        public static final int NEWS_TYPE_LIVE = 2;
        public static final int BULLETIN_PREPARE = 0;
        public static final int BULLETIN_PLAYING = 1;
        public static final int BULLETIN_END = 2;
        public static final int BULLETIN_PAUSE = 3;
        /** 直播点评id */
        private int id;
        /** 标题 */
        private String title;
        /** 直播客观数 */
        private String reviewcount;
        /** 图片url（900*506） */
        private String img;
        /** 直播背景图(如果没有车系图就用默认的) */
        private String bgimage;
        /** 排量分类 0-所有 1-新能源 2-增程式 */
        private int typeid;
        /** 排量分类名称 */
        private String typename;
        /** 1-直播前 2-直播中 3-点评中 4-结束 */
        private int state;
        /** 创建时间（2015-10-9 15:00） */
        private String createtime;
        /** 预约截止时间(2015-10-9 15:00) */
        private String advancetime;
        /** 服务端配置的无直播时的中文提示 */
        private String publishtiptime;
        /** 最新 一条 直播点评或者资讯 id */
        private String lastid;
        /** 最新 一条 直播点评或资讯 type 1=点评 2=资讯 */
        private int mediatype;
        /**演讲人*/
        private String anchorname;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReviewcount() {
            return reviewcount;
        }

        public void setReviewcount(String reviewcount) {
            this.reviewcount = reviewcount;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBgimage() {
            return bgimage;
        }

        public void setBgimage(String bgimage) {
            this.bgimage = bgimage;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getAdvancetime() {
            return advancetime;
        }

        public void setAdvancetime(String advancetime) {
            this.advancetime = advancetime;
        }

        public String getPublishtiptime() {
            return publishtiptime;
        }

        public void setPublishtiptime(String publishtiptime) {
            this.publishtiptime = publishtiptime;
        }

        /**
         * lastid is kept as a String while id is an int, so comparing the two needs a conversion
         * by the caller.
         */
        public String getLastid() {
            return lastid;
        }

        public void setLastid(String lastid) {
            this.lastid = lastid;
        }

        public int getMediatype() {
            return mediatype;
        }

        public void setMediatype(int mediatype) {
            this.mediatype = mediatype;
        }
        public String getAnchorname() {
            return anchorname;
        }

        public void setAnchorname(String anchorname) {
            this.anchorname = anchorname;
        }
        /**
         * Parses img with java.net.URI. An address that breaks URI syntax, such as one containing
         * a space like a b.jpg, throws URISyntaxException, which is swallowed and yields null. A
         * null img is not caught here, because the URI constructor throws NullPointerException for
         * null and that reaches the caller.
         */
        public URI getImageURI(){
            URI result=null;
            try {
                result=    new URI(getImg());
            } catch (URISyntaxException e) {

            }
            return  result;
        }
        @Override
        public String toString() {
            return "Entity{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", reviewcount='" + reviewcount + '\'' +
                    ", img='" + img + '\'' +
                    ", bgimage='" + bgimage + '\'' +
                    ", typeid=" + typeid +
                    ", typename='" + typename + '\'' +
                    ", state=" + state +
                    ", createtime='" + createtime + '\'' +
                    ", advancetime='" + advancetime + '\'' +
                    ", publishtiptime='" + publishtiptime + '\'' +
                    ", lastid='" + lastid + '\'' +
                    ", mediatype=" + mediatype +
                    '}';
        }
    }
}
