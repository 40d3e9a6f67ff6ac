/*
 * Presenter that passes city choices from three EventBus event types, delivered on the main
 * thread, to its CitySelectView as a name plus a code or key via setCityData.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.CitySelectView;
import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.EditHomeCityEvent;
import com.talnobex.evcharge.network.event.HomeCityListEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenter extends BasePresenter<CitySelectView> implements PresenterMarker4 {

    @Inject
    public SearchPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditHomeCityEvent resp) {
        // This handler passes the edit event's city code, while the two list events pass their
        // key; only the HomeCityListEvent handler checks for null.
        view.setCityData(resp.getCityName(), resp.getCityCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeCityListEvent event) {
        if (event != null) {
            view.setCityData(event.getCityName(), event.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListEvent resp) {
        view.setCityData(resp.getCityName(), resp.getKey());
    }
}
