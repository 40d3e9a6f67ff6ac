/*
 * Response wrapper for one page of feedback entries and its paging counters. Gson fills it from
 * the keys named in @SerializedName.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.FeedbackInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackInfosResp extends CommonResp {

    /**
     * "countCurrent":"5","pageCount":"1","pageCurrent":"1","feedbackCount":
     * "5","feedbackInfos": [{"html":"2,3.jpg","captainTime":"2016-10-17
     * 15:56:38","communType
     * ":"1","pileIndex":"3","accId":"19175","pileSerial":
     * "9011ce17-33e0-4194-8cbd-ebf1966a0336","style":"1"}]}
     */
    private static final long             serialVersionUID = 1L;

    /**
     * feedback count
     */
    @SerializedName("feedbackCount")
    private int                          feedbackCount;

    /**
     * feedback page count
     */
    @SerializedName("pageCount")
    private String                       pageCount;

    /**
     * feedback page current
     */
    @SerializedName("pageCurrent")
    private String                       pageCurrent;

    /**
     * countCurrent is text as well. In the sample it is "5", the same as feedbackCount.
     */
    @SerializedName("countCurrent")
    private String                       countCurrent;

    /**
     * Null when feedbackInfos is absent; otherwise each element becomes a FeedbackInfo.
     */
    @SerializedName("feedbackInfos")
    private ArrayList<FeedbackInfo>      feedbackInfos;

    /**
     * feedbackCount is an int, so the sample's quoted "5" is parsed to 5. The paging fields keep
     * their text.
     */
    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    /**
     * pageCount and pageCurrent stay Strings. To check whether more pages remain, parse them with
     * Integer.parseInt first, because "10".compareTo("9") is negative.
     */
    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(String pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public String getCountCurrent() {
        return countCurrent;
    }

    public void setCountCurrent(String countCurrent) {
        this.countCurrent = countCurrent;
    }

    public ArrayList<FeedbackInfo> getFeedbackInfos() {
        return feedbackInfos;
    }

    public void setFeedbackInfos(ArrayList<FeedbackInfo> feedbackInfos) {
        this.feedbackInfos = feedbackInfos;
    }

}
