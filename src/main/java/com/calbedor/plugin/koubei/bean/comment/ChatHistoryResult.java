/*
 * Holds one page of chat history: a load-more flag, the id of the last item, a total count and the
 * list of entries, each reached through a plain getter and setter. The setters store exactly what
 * they are given and nothing else in the class reads or changes these fields.
 */
package com.calbedor.plugin.koubei.bean.comment;

import com.calbedor.plugin.koubei.bean.CommonEntity;

import java.util.ArrayList;

public class ChatHistoryResult extends CommonEntity {
    /** 是否加载更多 */
    private boolean isLoadMore;
    /** 最后一条讨论的id */
    private String lastid;
    /** 讨论总数 */
    private int totalCount;

    /**
     * This field has no initial value, so getCommentlist returns null until setCommentlist has
     * been called; the setter keeps the caller's list object itself.
     */
    private ArrayList<ChatHistoryEntity> commentlist;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<ChatHistoryEntity> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(ArrayList<ChatHistoryEntity> commentlist) {
        this.commentlist = commentlist;
    }
}
