/*
 * Requests one page of feedback records: a user id, a feedback id, a page size and a page number,
 * all written to JSON by Gson under the annotated keys together with BaseForm's fields.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * 反馈记录列表
 */

public class FeedbackListForm extends BaseForm {

    /**
     * Differs from FeedbackForm's id, so the two classes keep separate Java serialization
     * identities.
     */
    private static final long serialVersionUID = 6149894949426897738L;
    @SerializedName("userId")
    private String userId;
    @SerializedName("feedBackId")
    private String feedBackId;
    /**
     * 每页记录数
     */
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * 当前页码
     */
    @SerializedName("pageCurrent")
    private int pageCurrent;

    public String getFeedBackId() {
        return feedBackId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFeedBackId(String feedBackId) {
        this.feedBackId = feedBackId;
    }

    /**
     * Both paging ints default to 0 and have setters only, so each request needs both set to get a
     * meaningful page.
     */
    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves out feedBackId and quotes pageSize but not pageCurrent, for example pageSize='20',
     * pageCurrent=1.
     */
    @Override
    public String toString() {
        return "FeedbackListForm{" +
                "userId=" + userId +
                ", pageSize='" + pageSize + '\'' +
                ", pageCurrent=" + pageCurrent +
                '}';
    }
}
