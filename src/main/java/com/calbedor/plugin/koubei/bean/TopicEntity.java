/*
 * Data holder for one forum post row, extending BaseEntity with post ids, titles, counts, dates,
 * read and picture flags, ad and jump settings, and a keyword. Each field is reached through a
 * getter and a setter that read or write it directly. No method here validates or derives a field,
 * or links one field to another.
 */
package com.calbedor.plugin.koubei.bean;

public class TopicEntity extends BaseEntity {
    /**
     * posindex is only stored; nothing here keeps it in step with the post's actual place in a
     * list.
     */
    private int posindex;

	/**
	 * 本贴的索引（本贴在帖子列表中是第几个帖子。比如0，表示它是从上向下数第一个）
	 */
	public int getPosindex() {
		return posindex;
	}

	public void setPosindex(int posindex) {
		this.posindex = posindex;
	}

    /**
     * Possible values for jumpTo. setJumpTo accepts any int, so only callers keep it within these
     * three.
     */
    public static final int JUMP_TOPIC = 0;
    public static final int JUMP_ADPAGE = 1;
    public static final int JUMP_BROWSER = 2;

    /**
     * Reads as JUMP_TOPIC when never set.
     */
    private int jumpTo = JUMP_TOPIC;

    private boolean isAD;

    private String jumpUrl;

    private String bbsName;

    /** 发贴时间 */
    private String postTopicDate;

    /** 所在论坛id */
    private int bbsId;

    /** 帖子id */
    private int topicId;

    private String bbsType;

    /** 标题 */
    private String title;

    /** 帖子分类 */
    private String topicType;

    /** 发帖人 */
    private String postUserName;

    /** 浏览数 */
    private int viewCounts;

    /** 回复数 */
    private int replyCounts = 0;

    /**
     * Starts as empty text rather than null, unlike the other string fields, so reading it before
     * any set gives an empty string.
     */
    private String replyid = "";

    /** 最后回复时间 */
    private String lastReplyDate;

    /**
     * Public, and also reached through isClosed() and setClosed(); both paths read and write this
     * same field.
     */
    public boolean isClosed = false;

	private int floor = 0;

    /**
     * 0 未阅，1已阅
     */
    private int isView;

    private String redtitle;;

    public boolean isSearchClub() {
        return searchClub;
    }

    public void setSearchClub(boolean searchClub) {
        this.searchClub = searchClub;
    }

    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }

    /** 是否是搜索引导的车系俱乐部 */
    private boolean searchClub = false;

    /**
     * 是否有图片
     */
    private boolean hasPic = false;

	/**
	 * isSearchJingXuan and searchClub both default to false and are set independently.
	 */
	public boolean isSearchJingXuan() {
		return isSearchJingXuan;
	}

	public void setSearchJingXuan(boolean isSearchJingXuan) {
		this.isSearchJingXuan = isSearchJingXuan;
	}
    /**搜索精选贴*/
	private boolean isSearchJingXuan = false;

	public int getIsHavePic() {
		return isHavePic;
	}

	public void setIsHavePic(int isHavePic) {
		this.isHavePic = isHavePic;
	}

	/**
	 * This int, which defaults to 0, and the boolean hasPic are separate fields with their own
	 * accessors; neither setter updates the other.
	 */
	private int isHavePic = 0;

    public String getBbsName() {
        return bbsName;
    }

    public void setBbsName(String bbsName) {
        this.bbsName = bbsName;
    }

    public String getPostTopicDate() {
        return postTopicDate;
    }

    public void setPostTopicDate(String postTopicDate) {
        this.postTopicDate = postTopicDate;
    }

    public int getBbsId() {
        return bbsId;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getBbsType() {
        return bbsType;
    }

    public void setBbsType(String bbsType) {
        this.bbsType = bbsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public int getViewCounts() {
        return viewCounts;
    }

    public void setViewCounts(int viewCounts) {
        this.viewCounts = viewCounts;
    }

    public int getReplyCounts() {
        return replyCounts;
    }

    public void setReplyCounts(int replyCounts) {
        this.replyCounts = replyCounts;
    }

    public String getLastReplyDate() {
        return lastReplyDate;
    }

    public void setLastReplyDate(String lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

	public int getFloor() {
		return floor ;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

    public String getRedtitle() {
        return redtitle;
    }

    public void setRedtitle(String redtitle) {
        this.redtitle = redtitle;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    private String imgUrl;
    /**
     * Independent of the int isView field; updating one leaves the other unchanged.
     */
    private boolean haveRead;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public int getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(int jumpTo) {
        this.jumpTo = jumpTo;
    }

    public boolean isAD() {
        return isAD;
    }

    /**
     * isAD is stored apart from jumpTo, so marking an entry as an ad does not change where it
     * jumps.
     */
    public void setAD(boolean isAD) {
        this.isAD = isAD;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Stored as given; nothing here checks it against jumpTo.
     */
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    private String keyword; // 需要高亮的关键字

    /**
     * Returns null until setKeyword is called; nothing here applies any highlighting.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
