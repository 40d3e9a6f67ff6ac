/*
 * View contract for an appointment screen that can show a message dialog or close.
 */
package com.talnobex.evcharge.ue.contract;

public interface IAppointmentContract extends BaseContract {
    void showDialog(String msg);

    void closeActivity();
}
