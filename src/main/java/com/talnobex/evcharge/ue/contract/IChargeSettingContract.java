/*
 * View contract for a screen that is told when setting the charge mode has succeeded.
 */
package com.talnobex.evcharge.ue.contract;

public interface IChargeSettingContract extends BaseContract {
    void settingChargeModeSuccess();
}
