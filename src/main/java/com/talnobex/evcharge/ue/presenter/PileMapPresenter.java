/*
 * Updates the pile map when a location event arrives on the bus. It uses the location cached on
 * the application object rather than anything carried by the event.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.IPileMapContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PileMapPresenter extends BasePresenter<IPileMapContract> implements IPileMapPresenter {

    private final static String TAG = "PileMapPresenter";
    @Inject
    public PileMapPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo resp) {
        if (resp != null) {
            AMapLocation mapLocation = TTApplication.getInstance().getCurMapLocation();
            // The loading dialog closes for any non-null event, but the view moves only if a
            // cached location exists.
            LoadingDialogManager.dismissProgressDialog();
            if( mapLocation != null ){
                mView.setLocation(mapLocation);
            }
        }
    }

}
