/*
 * Declares the BaseView callbacks for appointment state: the appointment or its empty, hidden and
 * error states, detail and time figures, the user, pile guns, cancellation and a gun-not-put
 * dialog.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;

import java.util.ArrayList;

/**
 * ProfileView extends this interface, so every ProfileView implementer must also supply all of
 * these callbacks.
 */
public interface AppointmentView extends BaseView {

    void showAppointment(AppointmentInfo appointment);

    void showAppointmentEmpty();

    void hideAppointment();

    void showAppointmentError(String message);

    void showAppointmentDetail(String stationId, String pileSn, String appointmentTime, boolean status, boolean flag, int number);

    void showAppointmentTime(int appointmentCount, int surplusAppointmentInt, int hours);

    void showAppointmentDone();

    void showAppointmentCount(int number);

    void showAppointmentUser(UserInfoResp user);

    void showAppointmentDialog(String stationId, String pileSn, boolean status, int flag);

    void showPileGuns(ArrayList<PileGunInfoItem> data);

    void onAppointmentCancel();

    void showGunNotPutDialog();

}
