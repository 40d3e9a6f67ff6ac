package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.database.entity.CityBean;

public interface CityView2 extends BaseView {

    void showCity(CityBean event);

    void hideCityLoading();

}
