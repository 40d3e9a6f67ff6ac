/*
 * Reacts to LocationInfo events by dismissing the loading dialog and showing the application's
 * latest AMapLocation in the view. The event only acts as a signal; the location itself is read
 * from TTApplication, not from the event.
 */
package com.talnobex.evcharge.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.LocationView;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 位置变更
 */
public class LocationPresenter extends BasePresenter<LocationView> implements
    MarkerView {
    
    private static final String LOG_TAG = LocationPresenter.class.getSimpleName();
    
    @Inject
    public LocationPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        
        if (resp == null) {
            return;
        }
        
        // A null event returns before this point, so the dialog stays up until a non-null event
        // arrives.
        AMapLocation locationInfo = TTApplication.getInstance().getLocation();
        
        LoadingDialogManager.dismissProgressDialog();
        // If the application has no location yet, the dialog is still dismissed but the view is
        // not updated.
        if (locationInfo != null) {
            view.showLocation(locationInfo);
        }
    }
}
