/*
 * Passes CityBean events from the event bus to the FilterView; it makes no requests of its own.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.database.entity.CityBean;
import com.talnobex.evcharge.mvp.view.FilterView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterPresenter extends BasePresenter<FilterView> implements
    ModelMarker {
    
    private static final String LOG_TAG = FilterPresenter.class.getSimpleName();
    
    @Inject
    public FilterPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityBean cityBean) {
        // A null city is ignored; any other CityBean reaches the view, with no tag check.
        if(cityBean != null){
            view.showCity(cityBean);
        }
    }
    
}
