/*
 * Two BaseContract callbacks: record a chosen CityBean in the city history, and close.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.database.entity.CityBean;

public interface IFilterContract extends BaseContract {

    void updateCityHistory(CityBean cityBean);

    void closeActivity();
}
