/*
 * Relays city choices to the search view. Each of three bus events (an edited home city, a pick
 * from the home city list, or a pick from the city list) becomes one setCityData call with the
 * city name and its code or key.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.EditHomeCityEvent;
import com.talnobex.evcharge.network.event.HomeCityListEvent;
import com.talnobex.evcharge.ue.contract.ISearchContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenter extends BasePresenter<ISearchContract> implements ISearchPresenter {

    /**
     * 构造函数
     */
    @Inject
    public SearchPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditHomeCityEvent event) {
        mView.setCityData(event.getCityName(), event.getCityCode());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeCityListEvent event) {
        // This is the only one of the three handlers that guards against a null event.
        if (event == null) {
            return;
        }
        mView.setCityData(event.getCityName(), event.getKey());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent event) {
        mView.setCityData(event.getCityName(), event.getKey());
    }
}
