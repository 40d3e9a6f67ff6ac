/*
 * Response wrapper that adds the user's trade records to CommonResp, read from the records key
 * into PersonalInfoTradeItem objects.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.PersonalInfoTradeItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PersonalInfoTradeListResp extends CommonResp {

    /**
     * 交易记录收入：0， 支出1， 充值2 {"resultCode":"0","resultMsg":
     * "get trade log success.","records":[ {"recordId":
     * "0","style":"0","time":"2016-01-20 16:40:53","money":"3.00" }, …… ]
     */
    private static final long                   serialVersionUID = 1510341524953244510L;

    /**
     * Null when the response has no records key. The sample's money is quoted text, so how it
     * converts depends on the field type in PersonalInfoTradeItem.
     */
    @SerializedName("records")
    private ArrayList<PersonalInfoTradeItem> records;

    public ArrayList<PersonalInfoTradeItem> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<PersonalInfoTradeItem> records) {
        this.records = records;
    }

}
