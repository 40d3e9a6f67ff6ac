/*
 * Holds the detail of one feedback entry as read by Gson: type, content, review status, handling
 * time and conclusion, and two timestamps. It has getters only, so deserialization is the only
 * thing that sets its fields.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackDetailInfo implements Serializable {

    /**
     * 意见反馈类型
     */
    @SerializedName(value = "feedBackType")
    private String feedBackType;
    /**
     * 详细内容
     */
    @SerializedName(value = "content")
    private String content;
    /**
     * 创建时间
     */
    @SerializedName(value = "createTime")
    private String createTime;
    /**
     * 审核状态
     */
    @SerializedName(value = "status")
    private int status;
    /**
     * 审核时间
     */
    @SerializedName(value = "handleTime")
    private String handleTime;
    /**
     * 审核结论
     */
    @SerializedName(value = "handle")
    private String handle;
    /**
     * 反馈创建时间
     */
    @SerializedName(value = "feedBackTime")
    private String feedBackTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedBackTime() {
        return feedBackTime;
    }

    public String getFeedBackType() {
        return feedBackType;
    }

    public String getHandle() {
        return handle;
    }

    public String getHandleTime() {
        return handleTime;
    }

    /**
     * Returns the review status as an int. When the JSON has no status key, Gson leaves it at 0,
     * which looks the same as a sent 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Builds a one-line text of all seven fields for logging. Status is quoted like the string
     * fields although it is an int, while feedBackTime is not quoted.
     */
    @Override
    public String toString() {
        return "FeedbackListForm{" +
                "feedBackType='" + feedBackType + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", handle='" + handle + '\'' +
                ", feedBackTime=" + feedBackTime +
                '}';
    }

}
