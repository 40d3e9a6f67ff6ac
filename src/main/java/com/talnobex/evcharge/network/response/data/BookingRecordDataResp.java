/*
 * Wraps the "bookRecords" array into an ArrayList of BookingRecord, one entry per JSON element in
 * reply order.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.BookingRecord;
import java.util.ArrayList;

public class BookingRecordDataResp extends BaseDataResp {

    @SerializedName("bookRecords")
    private ArrayList<BookingRecord> bookRecords;

    public ArrayList<BookingRecord> getBookRecords() {
        return bookRecords;
    }
}
