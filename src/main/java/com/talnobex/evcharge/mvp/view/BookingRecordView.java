/*
 * Declares BaseView callbacks for a BookingRecordResp shown fresh or appended, plus empty and
 * loading-finished states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.BookingRecordResp;

public interface BookingRecordView extends BaseView {

    void showBookingRecords(BookingRecordResp response);

    void appendBookingRecords(BookingRecordResp response);

    void showBookingEmpty();

    void hideBookingLoading();

}
