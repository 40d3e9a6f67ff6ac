/*
 * Declares callbacks that show a chosen city and hide its loading state.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.database.entity.CityBean;

public interface FilterView extends BaseView {

    void showCity(CityBean event);

    void hideCityLoading();

}
