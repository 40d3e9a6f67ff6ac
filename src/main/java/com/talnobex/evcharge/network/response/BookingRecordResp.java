/*
 * Wraps BookingRecordDataResp under key data; getData is the getter hasAdaptaData invokes to test
 * for null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.BookingRecordDataResp;

public class BookingRecordResp extends CommonResp {

    @SerializedName("data")
    private BookingRecordDataResp data;

    public BookingRecordDataResp getData() {
        return data;
    }
}
