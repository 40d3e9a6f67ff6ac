/*
 * Holds one row of the user's feedback list as read by Gson: id, station name and identifier, type
 * name, content, review status and creation time. FeedbackListDataResp collects these rows in an
 * ArrayList. The class has getters only, so deserialization is its only writer.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackListInfo implements Serializable {

    /**
     * 返回标识
     */
    @SerializedName(value = "feedBackId")
    private String feedBackId;
    /**
     * 站名称
     */
    @SerializedName(value = "stationName")
    private String stationName;
    /**
     * 意见反馈类型
     */
    @SerializedName(value = "feedbackTypeName")
    private String feedbackTypeName;
    /**
     * 详细内容
     */
    @SerializedName(value = "content")
    private String content;
    /**
     * 审核状态
     */
    @SerializedName(value = "status")
    private int status;
    /**
     * 创建时间
     */
    @SerializedName(value = "createTime")
    private String createTime;
    /**
     * 场站标识
     */
    @SerializedName(value = "chargeStation")
    private String chargeStation;

    /**
     * Returns the station identifier, which is separate from the display name returned by
     * getStationName.
     */
    public String getChargeStation() {
        return chargeStation;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedBackId() {
        return feedBackId;
    }

    public String getFeedbackTypeName() {
        return feedbackTypeName;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Returns the review status; a missing status key leaves the default 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Prints all seven fields on one line for logs. Status is quoted although it is an int, and
     * chargeStation is not quoted.
     */
    @Override
    public String toString() {
        return "FeedbackListForm{" +
                "feedBackId='" + feedBackId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", feedbackTypeName='" + feedbackTypeName + '\'' +
                ", content='" + content + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", chargeStation=" + chargeStation +
                '}';
    }
}
