/*
 * View contract for booking records: it receives a BookingRecordResp to add or update, is told
 * when a refresh ends, and refreshes its list view.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.BookingRecordResp;

public interface IBookingRecordContract extends BaseContract {

    void addBookingRecords(BookingRecordResp bookingRecordResp);

    void updateBookingRecords(BookingRecordResp bookingRecordResp);

    void onRefreshComplete();

    void refreshListView();

}
