/*
 * Forwards each non-null CityBean posted on the event bus to the filter view as a city-history
 * update. The presenter sends no requests of its own.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.database.entity.CityBean;
import com.talnobex.evcharge.ue.contract.IFilterContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterPresenter extends BasePresenter<IFilterContract> implements IFilterPresenter {
    private static final String TAG = "FilterPresenter";

    @Inject
    public FilterPresenter(TTApi api) {
        super();
        this.ttApi = api;
    }

    //更新城市历史
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityBean mCityBean) {
        // Null beans are dropped before the view is touched.
        if (mCityBean == null) return;
        mView.updateCityHistory(mCityBean);
    }


}
