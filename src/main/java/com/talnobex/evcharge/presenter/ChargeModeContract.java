package com.talnobex.evcharge.presenter;

/**
 * Action of the charge-mode screen. ChargeModePresenter implements it.
 */
public interface ChargeModeContract {
    void onRequestResult(String userId, int chargeType);
}
