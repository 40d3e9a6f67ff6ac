/*
 * View contract for the billing screen. Setters take int statuses for the appointment, apply and
 * card buttons, a string unread flag, a city label and name, and a bill serial number. It also
 * shows settlement and difference data, and shows or hides a message dialog.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;

public interface BillView extends BaseView{

    void setAppoBtnStatus(int status);

    void setApplyBtnStatus(int status);

    void setCardBtnStatus(int status);

    void setUnReadFlag(String isNums);

    void setCityData(String label, String city);

    void setSerialNumberForBill(String serialNumberForBill);

    void billSettleInfo(BillSettleResp billSettleResp);

    void billDifferenceInfo(UserBillMessageDataResp billSettleResp);

    void isShowDialog(String msg);

    void isNotShowDialog();

}
