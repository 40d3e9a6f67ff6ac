/*
 * View contract for choosing a car brand: it shows login info, a brand value or an empty state,
 * hides the picker, and receives the picked brand event.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.event.PickerCarBrandModelEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;

public interface PickerCarBrandView extends BaseView {

    void showLoginInfo(LoginInfoResp loginInfoResp);

    void hideCarBrandPicker();

    void showCarBrand(String value);

    void showCarBrandEmpty();

    void onCarBrandPicked(PickerCarBrandModelEvent brandModelEvent);

}
