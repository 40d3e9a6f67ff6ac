/*
 * Declares BaseView callbacks for a bill: a settle reply, a difference message, a serial number,
 * and empty or hidden states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;

public interface AppointmentBillView extends BaseView {

    void billSettleInfo(BillSettleResp billSettleResp);

    void billDifferenceInfo(UserBillMessageDataResp response);

    void setSerialNumberForBill(String serialNumber);

    void showBillEmpty();

    void hideBill();

}
