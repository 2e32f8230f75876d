/*
 * Holds a paged list of short-video cards grouped in pairs, plus a total count, a load-more flag,
 * a bsdata string and a list of video categories. Each SmallVideoGroupIntellEntity pairs a left
 * and a right SmallVideoPlayEntity. getSmallVideoPlayEntityList flattens the groups into single
 * play entries by calling generateVideoPlayEntities, so the flat list always follows the current
 * group list. Data, Author and SmallVideoCategory are public-field holders found under each play
 * entry or in the category list.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoGroupIntellListEntity {
    private int totalcount = 0;
    private boolean isloadmore;
    private String bsdata;
    /**
     * Starts as an empty list so the flattening loop works before any setter call.
     * setGroupEntityList swaps in the caller's list, and a null there makes the flattening throw
     * NullPointerException.
     */
    private List<SmallVideoGroupIntellEntity> mGroupEntityList = new ArrayList<SmallVideoGroupIntellEntity>();
    private List<SmallVideoPlayEntity> mSmallVideoPlayEntityList = new ArrayList<SmallVideoPlayEntity>();

    public String getBsdata() {
        return bsdata;
    }

    public void setBsdata(String bsdata) {
        this.bsdata = bsdata;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public boolean isIsloadmore() {
        return isloadmore;
    }

    public void setIsloadmore(boolean isloadmore) {
        this.isloadmore = isloadmore;
    }

    public List<SmallVideoGroupIntellEntity> getGroupEntityList() {
        return mGroupEntityList;
    }

    public void setGroupEntityList(List<SmallVideoGroupIntellEntity> groupEntityList) {
        mGroupEntityList = groupEntityList;
    }

    /**
     * 将分组拆开 变成单个的视频播放Entity
     */
    public List<SmallVideoPlayEntity> getSmallVideoPlayEntityList() {
        // Builds a new list on every call rather than caching one, so edits to the returned list
        // are not kept, and each call walks all groups again.
        return generateVideoPlayEntities();
    }

    public static class SmallVideoPlayEntity {
        public String cardtype;
        public Data data;
        public String scheme;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof SmallVideoPlayEntity)) {
                return false;
            } else {
                SmallVideoPlayEntity that = (SmallVideoPlayEntity) o;
                // Equality depends on cardtype, scheme and data.id only, so two entries with the
                // same id but different card types are unequal. It reads these fields on both
                // objects, so each object needs cardtype, scheme and data set.
                return cardtype.equals(that.cardtype) && that.scheme.equals(this.scheme) && this.data.id == that.data.id;
            }
        }
    }

    private ArrayList<SmallVideoPlayEntity> generateVideoPlayEntities() {
        ArrayList<SmallVideoPlayEntity> playEntities = new ArrayList<>();
        // Keeps group order and puts left before right, skipping null halves; for example, groups
        // (A,B) and (C,null) give [A,B,C].
        for (int i = 0; i < mGroupEntityList.size(); i++) {
            if (mGroupEntityList.get(i).left != null) {
                playEntities.add(mGroupEntityList.get(i).left);
            }
            if (mGroupEntityList.get(i).right != null) {
                playEntities.add(mGroupEntityList.get(i).right);
            }
        }
        return playEntities;
    }

    public static class SmallVideoGroupIntellEntity {
        /**
         * Values for dataType. Nothing here checks dataType, so a group of either kind may have
         * left and right set.
         */
        public static final int DATATYPE_NORMAL_VIDEO = 0;
        public static final int DATATYPE_SAME_SERIES_TAG = 1;
        public int dataType;
        public SmallVideoPlayEntity left;
        public SmallVideoPlayEntity right;
    }

    private List<SmallVideoCategory> mVideoCategoryList = new ArrayList<SmallVideoCategory>();

    public List<SmallVideoCategory> getVideoCategoryList() {
        return mVideoCategoryList;
    }

    public void setVideoCategoryList(List<SmallVideoCategory> videoCategoryList) {
        mVideoCategoryList = videoCategoryList;
    }

    public static class Author {

        public String headimg;
        public int levelid;
        public int seriesid;
        public String seriesname;
        public long userid;
        public String username;

    }

    public static class SmallVideoCategory {
        public int videoCount;
        public String name;
        public int id;
        public String urlParameter;
    }

    public static class Data {

        public Author author;
        public String businessname;
        public String cardimg;
        public String cardimg4x3;
        public String cardsize;
        public String content;
        public int height;
        public int id;
        public String imgurl;
        public String imgurl4x3;
        public int isheadline;
        public String likecount;
        public String medianame;
        public int mediatype;
        public int notallowcomment;
        public String playcount;
        public String replycount;
        public String seriesids;
        public String seriesname;
        public String session_id;
        public String shareimg;
        public String sharetitle;
        public String shareurl;
        public int subjectid;
        public int tagid;
        public String tagname;
        public String thirdsource;
        public String time;
        public String title;
        public int type;
        public String url;
        public String videoid;
        public int width;
        public List<String> feednag;

    }

}
