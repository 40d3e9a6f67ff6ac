/*
 * Loads the city list behind a progress dialog and manages two one-shot flags. When isLoc is set,
 * the next LocationInfo event sends the application's current map location to the view for
 * navigation. When isShowToast is set, the next ActivityToastEvent shows one toast. Each flag is
 * set by its setter, used up by its handler and reset to 0, so the setter must be called before
 * the event it is meant to catch.
 */
package com.talnobex.evcharge.ue.presenter;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.ActivityToastEvent;
import com.talnobex.evcharge.network.response.CityListResp;
import com.talnobex.evcharge.network.response.entity.LocationInfo;
import com.talnobex.evcharge.ue.contract.ICityPickerContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityPickerPresenter extends BasePresenter<ICityPickerContract> implements ICityPickerPresenter {

    private final int TAG_GET_CITY = hashCode() + 1;
    /**
     * Set to 1 by setLoc while navigation waits for a location event. The LocationInfo handler
     * resets it to 0 after one use.
     */
    private int isLoc=0;
    /**
     * Set to 1 by setIsShowToast. The ActivityToastEvent handler resets it to 0 after showing one
     * toast.
     */
    private int isShowToast=0;
    @Inject
    public CityPickerPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getCityList() {
        // The dialog is closed in the CityListResp handler once a response with this tag arrives.
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getCityList(mView.getCompositeSubscription(), TAG_GET_CITY);
    }

    @Override
    public void setLoc() {
        isLoc =1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityListResp resp) {
        if(resp.getTag() == TAG_GET_CITY) {
            LoadingDialogManager.dismissProgressDialog();
            if(resp.hasAdaptaData()) {
                mView.getCityListSuccessful(resp);
            } else {
                ToastUtil.show(resp.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationInfo info) {
        if (info != null) {
            if (isLoc == 1) {
                // The location is read from the application. The event itself is only checked for
                // null.
                AMapLocation curMapLocation = TTApplication.getInstance().getCurMapLocation();

                mView.planToNav(curMapLocation);
                isLoc = 0;
            }
        }
    }

    public void setIsShowToast() {
        isShowToast =1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityToastEvent event) {
        if (event != null && isShowToast == 1) {
                // If the message id is 0, the event's string is shown. Any other value is shown
                // through the int overload of ToastUtil.show.
                if (event.getMsg() == 0) {
                   ToastUtil.show(event.getStr());
                } else {
                    ToastUtil.show(event.getMsg());
                }
            // After this reset, later events show nothing until setIsShowToast is called again.
            isShowToast=0;
        }
    }
}
