/*
 * Reads the "appNoticeList" array into MessageText entries kept as an ArrayList, and is null when
 * the key is absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.MessageText;
import java.util.ArrayList;

public class MessageTextDataResp extends BaseDataResp {

    @SerializedName("appNoticeList")
    private ArrayList<MessageText> appNoticeList;

    public ArrayList<MessageText> getAppNoticeList() {
        return appNoticeList;
    }
}
