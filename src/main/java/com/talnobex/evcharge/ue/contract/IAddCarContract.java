/*
 * View contract for adding a car: it reports refresh success, or failure with a message, deletion
 * success, a picked brand and model event, and login info.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.event.PickerCarBrandModelEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;

public interface IAddCarContract extends BaseContract {
    void refreshCarSuccess();

    void refreshCarFail(String message);

    void setCarbrandModel(PickerCarBrandModelEvent event);

    void setLoginSuccessful(LoginInfoResp loginInfoResp);

    void deleteCarSuccess();
}
