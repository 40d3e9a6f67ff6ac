/*
 * Requests the full vehicle list; the call takes no filtering arguments.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IPickerCarBrandModelPresenter {
    void getAllVehicles();
}
