/*
 * Holds a video list response: a return code that stays -1 until set, a total count, a load-more
 * flag and a list of Entity items. getList never returns null, because it swaps a null list for a
 * new empty one when it is read. The field itself can still be null after setList(null), until
 * that read. toString prints the list through List.toString, which calls Entity.toString for each
 * item.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoListEntity {
    /**
     * Starting at -1 keeps an unset code apart from the int default 0.
     */
    private int returnCode = -1;
    /**
     * totalcount is stored as given and is not checked against list.size().
     */
    private int totalcount;
    private boolean isloadmore;
    private List<Entity> list = new ArrayList<Entity>();

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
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
        // This covers a null stored by setList; the new list is kept in the field, so later calls
        // return the same instance.
        if (list == null) {
            list = new ArrayList<Entity>();
        }
        return list;
    }

    public void setList(List<Entity> list) {
        this.list = list;
    }

    /**
     * One video item: ids and counts as ints, display strings for times and play count, a pin
     * flag, and type and region names. It has only plain accessors with no checks.
     */
    public static class Entity {
        private int videoid;

        private String title;

        /**
         * viewcount is an int while playcountshow is a display string; they are set separately,
         * and nothing keeps them in step.
         */
        private int viewcount;

        private int videotype;

        private String coverimage;

        private boolean ontop;

        /**
         * showtime and publishtime are both raw strings; no parsing or ordering happens here.
         */
        private String showtime;

        private String publishtime;

        private String playcountshow;

        private int commentcount;

        private String typename;
        private String regionName;

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getViewcount() {
            return viewcount;
        }

        public void setViewcount(int viewcount) {
            this.viewcount = viewcount;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public void setCoverimage(String coverimage) {
            this.coverimage = coverimage;
        }

        public boolean isOntop() {
            return ontop;
        }

        public void setOntop(boolean ontop) {
            this.ontop = ontop;
        }

        public String getShowtime() {
            return showtime;
        }

        public void setShowtime(String showtime) {
            this.showtime = showtime;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getPlaycountshow() {
            return playcountshow;
        }

        public void setPlaycountshow(String playcountshow) {
            this.playcountshow = playcountshow;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        /**
         * String fields are wrapped in single quotes, so a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "Entity{" +
                    "videoid=" + videoid +
                    ", title='" + title + '\'' +
                    ", viewcount=" + viewcount +
                    ", videotype=" + videotype +
                    ", coverimage='" + coverimage + '\'' +
                    ", ontop=" + ontop +
                    ", showtime='" + showtime + '\'' +
                    ", publishtime='" + publishtime + '\'' +
                    ", playcountshow='" + playcountshow + '\'' +
                    ", commentcount=" + commentcount +
                    ", typename='" + typename + '\'' +
                    ", regionName='" + regionName + '\'' +
                    '}';
        }
    }

    /**
     * The list is read from the field directly, not through getList, so after setList(null) it
     * prints as null.
     */
    @Override
    public String toString() {
        return "HomeVideoListEntity{" +
                "returnCode=" + returnCode +
                ", totalcount=" + totalcount +
                ", isloadmore=" + isloadmore +
                ", list=" + list +
                '}';
    }
}
