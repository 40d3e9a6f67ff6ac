/*
 * Loads the city list and resets the current location.
 */
package com.talnobex.evcharge.ue.presenter;

public interface ICityPickerPresenter {
    void getCityList();
    void setLoc();
}
