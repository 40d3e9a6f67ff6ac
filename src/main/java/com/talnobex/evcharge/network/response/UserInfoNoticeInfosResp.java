/*
 * Holds the reply for the notice-list request: along with whatever CommonResp carries, Gson fills
 * an optional list of notice items from the noticeInfos key.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.UserInfoNoticeInfoItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 通知信息列表接口
 *
 */
public class UserInfoNoticeInfosResp extends CommonResp {
    
    private static final long serialVersionUID = 1L;
    // 通知列表信息对象数组 list<UserInfoNoticeInfoItem> 对象可选
    @SerializedName("noticeInfos")
    private ArrayList<UserInfoNoticeInfoItem> noticeInfos;

    /**
     * Returns the stored list itself, so edits through it change this response; it is null when
     * the reply lacked noticeInfos.
     */
    public ArrayList<UserInfoNoticeInfoItem> getNoticeInfos() {
        return noticeInfos;
    }

    public void setNoticeInfos(ArrayList<UserInfoNoticeInfoItem> noticeInfos) {
        this.noticeInfos = noticeInfos;
    }

    
}
