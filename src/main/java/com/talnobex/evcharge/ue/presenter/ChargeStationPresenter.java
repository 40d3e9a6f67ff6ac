/*
 * Requests station info for a position and a cincode. If the response has usable data, that data
 * goes to the view; otherwise the server's message is shown as an error. The reply arrives as an
 * EventBus event on the main thread and is handled only if it carries this instance's tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.StationInfoResp;
import com.talnobex.evcharge.ue.contract.IChargeStationContract;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeStationPresenter extends BasePresenter<IChargeStationContract> implements IChargeStationPresenter {

    private final int TAG_STATIONINFO_TAG = hashCode() + 1;

    @Inject
    public ChargeStationPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getStationInfo(String longitude, String latitude, String cincode) {
        // With no connection a toast is shown and no request is sent.
        if(!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // The "2" and "206" arguments are the same on every call; only the position and the
        // cincode change.
        ttApi.getStationInfo(mView.getCompositeSubscription(), longitude, latitude, cincode, "2","206", TAG_STATIONINFO_TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StationInfoResp resp) {
        if(resp.getTag() == TAG_STATIONINFO_TAG) {
            if(resp.hasAdaptaData()) {
                // Only the response's data part is handed to the view.
                mView.showContentView(resp.getData());
            } else {
                Util.showErrMessage(mContext, resp.getMessage());
            }
        }
    }
}
