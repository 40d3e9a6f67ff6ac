/*
 * View contract for the home screen: it shows or hides a message dialog and sets the city. It also
 * sets the appointment, card and apply button states and an unread flag.
 */
package com.talnobex.evcharge.ue.contract;

public interface IEditHomeContract extends BaseContract {

    void isShowDialog(String msg);

    void isNotShowDialog();

    void setCityData(String cityCode, String cityName);

    void setAppoBtnStatus(int appointmentStatus);

    void setCardBtnStatus(int cardStatus);

    void setApplyBtnStatus(int applyStatus);

    void setUnReadFlag(String msg);
}
